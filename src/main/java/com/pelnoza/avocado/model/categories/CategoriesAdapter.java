/*
 * Draws one category row by filling the views of item_list_categories from an Entry. The base
 * EntriesAdapter supplies the context and calls the two overrides: one names the row layout and
 * the other fills it.
 */
package com.pelnoza.avocado.model.categories;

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

public class CategoriesAdapter extends EntriesAdapter {

    public CategoriesAdapter(BaseActivity context, ArrayList<Entry> items) {
        super(context, items);
    }

    @Override
    protected int getViewLayout() {
        // The layout must contain views with ids ivIcon, tvName and tvDetails, because render
        // looks each of them up by id.
        return R.layout.item_list_categories;
    }

    @Override
    protected void render(View container, Entry entry) {
        ImageView ivIcon = container.findViewById(R.id.ivIcon);
        TextView tvName = container.findViewById(R.id.tvName);
        TextView tvDetails = container.findViewById(R.id.tvDetails);

        container.setBackgroundResource(entry.getBackground());
        ivIcon.setImageResource(entry.getIcon());
        tvName.setText(entry.getText());
        // entry.getTextColor() is a colour resource id, so it is resolved against the context
        // here. Passing the id straight to setTextColor would be read as a raw ARGB value.
        tvName.setTextColor(ContextCompat.getColor(context, entry.getTextColor()));
        tvName.setTypeface(App.getFontSemiBold());
        tvDetails.setText(entry.getDetails());
    }
}
