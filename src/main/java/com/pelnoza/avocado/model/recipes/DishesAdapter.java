/*
 * Fills one row of the dishes list from an Entry: getViewLayout gives the EntriesAdapter base the
 * row layout, and render looks up the row's icon and name views and copies the entry's background,
 * icon, text, text colour and the app's semi-bold font onto them.
 */
package com.pelnoza.avocado.model.recipes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelnoza.avocado.BaseActivity;
import com.pelnoza.avocado.R;
import com.pelnoza.avocado.model.EntriesAdapter;
import com.pelnoza.avocado.model.Entry;
import com.pelnoza.avocado.util.App;

import java.util.ArrayList;

public class DishesAdapter extends EntriesAdapter {
    private static final int LAYOUT = R.layout.item_list_dishes;

    public DishesAdapter(BaseActivity context, ArrayList<Entry> items) {
        super(context, items);
    }

    @Override
    protected int getViewLayout() {
        return LAYOUT;
    }

    @Override
    protected void render(View container, Entry entry) {
        ImageView ivIcon = container.findViewById(R.id.ivIcon);
        TextView tvName = container.findViewById(R.id.tvName);

        container.setBackgroundResource(entry.getBackground());
        ivIcon.setImageResource(entry.getIcon());
        tvName.setText(entry.getText());
        // getTextColor holds a colour resource id, not a colour value, so it is resolved against
        // the adapter's context before it is applied.
        tvName.setTextColor(ContextCompat.getColor(context, entry.getTextColor()));
        tvName.setTypeface(App.getFontSemiBold());
    }
}
