/*
 * Renders the recipes list, where each row shows a dish card and at most one row shows its recipe
 * in place of that card. visibleRecipeIndex names that row and is set from outside. render
 * compares each entry's position in items with it and, on a match, fills cvRecipe through
 * Dishes.inflate and hides cvDish.
 */
package com.pelnoza.avocado.model.recipes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoza.avocado.BaseActivity;
import com.pelnoza.avocado.R;
import com.pelnoza.avocado.model.EntriesAdapter;
import com.pelnoza.avocado.model.Entry;
import com.pelnoza.avocado.util.App;

import java.util.ArrayList;

public class RecipesAdapter extends EntriesAdapter {
    private static final int LAYOUT = R.layout.item_list_recipes;

    /**
     * -1 matches no position, so every row starts with its dish card; a new value shows only on
     * rows rendered after it is set.
     */
    private int visibleRecipeIndex = -1;

    public RecipesAdapter(BaseActivity context, ArrayList<Entry> items) {
        super(context, items);
    }

    @Override
    protected int getViewLayout() {
        return LAYOUT;
    }

    @Override
    protected void render(View container, Entry entry) {
        View cvDish = container.findViewById(R.id.cvDish);
        ImageView ivDishIcon = container.findViewById(R.id.ivDishIcon);
        TextView tvDishName = container.findViewById(R.id.tvDishName);
        ViewGroup cvRecipe = container.findViewById(R.id.cvRecipe);

        ivDishIcon.setImageResource(entry.getIcon());
        tvDishName.setText(entry.getText());
        tvDishName.setTypeface(App.getFontSemiBold());

        // The position comes from indexOf on the entry, so it is the first equal element's index.
        // cvRecipe is cleared first because the container may already hold views from an earlier
        // render, and inflating again would stack a second recipe under the first.
        if (items.indexOf(entry) == visibleRecipeIndex) {
            cvRecipe.removeAllViews();
            Dishes.inflate(cvRecipe, entry);
            cvDish.setVisibility(View.GONE);
            cvRecipe.setVisibility(View.VISIBLE);
        } else {
            cvDish.setVisibility(View.VISIBLE);
            cvRecipe.setVisibility(View.GONE);
        }
    }

    public void setVisibleRecipeIndex(int visibleRecipeIndex) {
        this.visibleRecipeIndex = visibleRecipeIndex;
    }

    public int getVisibleRecipeIndex() {
        return visibleRecipeIndex;
    }
}
