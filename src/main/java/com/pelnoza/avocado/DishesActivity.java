/*
 * Lists the dish categories from Dishes.get() under a food header and opens RecipesActivity for
 * the tapped one. The tapped row's position is sent as the int extra "index", so the order of this
 * list decides which index is sent.
 */
package com.pelnoza.avocado;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.pelnoza.avocado.model.BottomMenu;
import com.pelnoza.avocado.model.Entry;
import com.pelnoza.avocado.model.Header;
import com.pelnoza.avocado.model.recipes.Dishes;
import com.pelnoza.avocado.model.recipes.DishesAdapter;

import java.util.ArrayList;

public class DishesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new Header(this)
                .withImage(R.drawable.avocado_food)
                .withCaption(R.string.caption_food)
                .build();

        new BottomMenu(this)
                .withActiveIndex(MENU_HOME)
                .build();

        ListView lvRecipeTypes = get(R.id.lvRecipeTypes);
        ArrayList<Entry> recipes = Dishes.get();
        lvRecipeTypes.setAdapter(new DishesAdapter(this, recipes));
        lvRecipeTypes.setOnItemClickListener((parent, view, position, id) -> showRecipes(position));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dishes;
    }

    /**
     * Plain startActivity keeps this screen on the back stack, so back returns to the list.
     */
    private void showRecipes(int index) {
        Intent intent = new Intent(this, RecipesActivity.class);
        intent.putExtra("index", index);
        startActivity(intent);
    }
}
