/*
 * Fills one row of the relaxations list from a topic Entry: getViewLayout gives the EntriesAdapter
 * base the row layout, and render sets the row's background, icon, semi-bold name with its colour
 * resolved from a resource id, and details text.
 */
package com.pelnoza.avocado.model.relaxations;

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

public class RelaxationsAdapter extends EntriesAdapter {
    private static final int LAYOUT = R.layout.item_list_relaxations;

    public RelaxationsAdapter(BaseActivity context, ArrayList<Entry> items) {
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
        TextView tvDetails = container.findViewById(R.id.tvDetails);

        container.setBackgroundResource(entry.getBackground());
        ivIcon.setImageResource(entry.getIcon());
        tvName.setText(entry.getText());
        tvName.setTextColor(ContextCompat.getColor(context, entry.getTextColor()));
        tvName.setTypeface(App.getFontSemiBold());
        // Unlike the dishes rows, these rows also show details, so entries passed here need a
        // details string resource, as the topics built by Relaxations.get have.
        tvDetails.setText(entry.getDetails());
    }
}
