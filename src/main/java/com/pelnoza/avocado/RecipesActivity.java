/*
 * Lists the recipes for one dish, chosen by the "index" extra from Dishes, and expands one recipe
 * at a time when it is tapped. The adapter holds which row is expanded. showRecipe changes that
 * row, refreshes the list and animates the tapped row, then scrolls so the expanded row's bottom
 * is in view.
 */
package com.pelnoza.avocado;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import com.pelnoza.avocado.model.BottomMenu;
import com.pelnoza.avocado.model.Entry;
import com.pelnoza.avocado.model.Header;
import com.pelnoza.avocado.model.recipes.Dishes;
import com.pelnoza.avocado.model.recipes.RecipesAdapter;

import java.util.ArrayList;

public class RecipesActivity extends BaseActivity {

    private ListView lvRecipes;
    private RecipesAdapter recipesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int index = getIntent().getExtras().getInt("index");
        Entry dish = Dishes.get().get(index);

        new Header(this)
                .withImage(R.drawable.avocado_food)
                .withCaption(dish.getText())
                .build();

        new BottomMenu(this)
                .withActiveIndex(MENU_HOME)
                .build();

        lvRecipes = get(R.id.lvRecipes);

        ArrayList<Entry> recipes = Dishes.getRecipes(index);
        recipesAdapter = new RecipesAdapter(this, recipes);
        lvRecipes.setAdapter(recipesAdapter);

        lvRecipes.setOnItemClickListener((parent, itemView, position, id) -> showRecipe(itemView, position));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recipes;
    }

    private void showRecipe(View recipeView, int index) {
        // Tapping the row that is already expanded does nothing, so its animation isn't replayed.
        if (recipesAdapter.getVisibleRecipeIndex() == index) {
            return;
        }

        Animation animSlideDown = AnimationUtils.loadAnimation(this, R.anim.recipe_show);
        Animation animExpand = AnimationUtils.loadAnimation(this, R.anim.recipe_expand);

        recipesAdapter.setVisibleRecipeIndex(index);
        // The adapter redraws the rows with the new expanded index before the animations start on
        // the tapped row.
        recipesAdapter.notifyDataSetChanged();
        recipeView.startAnimation(animSlideDown);
        recipeView.findViewById(R.id.cvRecipe).startAnimation(animExpand);

        // Measured after a short delay, letting the refresh above resize the row before its bottom
        // is checked.
        new Handler().postDelayed(() -> ensureBottomVisibility(recipeView), 50);
    }

    private void ensureBottomVisibility(View itemView) {
        // Scrolls by exactly the overflow: a row ending at 900 px in a list 800 px high scrolls
        // the list by 100 px.
        if (itemView.getBottom() > lvRecipes.getHeight()) {
            int scrollPos = itemView.getBottom() - lvRecipes.getHeight();
            lvRecipes.scrollListBy(scrollPos);
        }
    }
}
