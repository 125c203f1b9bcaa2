/*
 * Opens the dishes screen from the home categories and checks the recipe kinds, the recipe list
 * and how a tapped recipe row expands into its recipe card. The ingredients helper counts filled
 * ingredient rows by probing the cvRecipeItem ids in order. The last test uses Dishes.inflate
 * directly on every recipe of every kind to check that each inflated view holds as many ingredient
 * rows as the helper counts.
 */
package com.pelnoza.avocado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelnoza.avocado.model.Entry;
import com.pelnoza.avocado.model.recipes.Dishes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecipesTest {
    /**
     * Eleven ingredient row ids in display order, the most that the ingredients helper will look
     * for.
     */
    private static final int[] ITEMS = {R.id.cvRecipeItem1, R.id.cvRecipeItem2, R.id.cvRecipeItem3, R.id.cvRecipeItem4,
            R.id.cvRecipeItem5, R.id.cvRecipeItem6, R.id.cvRecipeItem7, R.id.cvRecipeItem8, R.id.cvRecipeItem9,
            R.id.cvRecipeItem10, R.id.cvRecipeItem11};

    private Activity dishes;

    @Before
    public void openDishes() throws Exception {
        Host.reset();
        // Category row 2 opens the dishes screen.
        dishes = Host.tapRow(Host.launchSubscribed("Ann", "pl"), R.id.lvCategories, 2);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The ingredient rows that the recipe's view holds: each with its name and quantity.
     */
    private static int ingredients(ViewGroup recipe) {
        int count = 0;
        // Counting stops at the first id that is missing, so the rows must run without gaps from
        // item 1; the length check keeps the index within ITEMS.
        while (count < ITEMS.length && recipe.findViewById(ITEMS[count]) != null) {
            ViewGroup item = recipe.findViewById(ITEMS[count++]);
            // Child 1 is the ingredient name and child 2 its quantity, such as "100 ml".
            assertFalse(((TextView) item.getChildAt(1)).getText().toString().isEmpty());
            assertFalse(((TextView) item.getChildAt(2)).getText().toString().isEmpty());
        }
        return count;
    }

    @Test
    public void aTapOpensTheKindsRecipesAndExpandsOne() throws Exception {
        ListView kinds = dishes.findViewById(R.id.lvRecipeTypes);
        assertEquals(3, kinds.getCount());
        TextView salads = kinds.getAdapter().getView(1, null, kinds).findViewById(R.id.tvName);
        assertEquals(ContextCompat.getColor(dishes, R.color.text_green), salads.getCurrentTextColor());

        Activity recipes = Host.tapRow(dishes, R.id.lvRecipeTypes, 2);
        assertEquals(dishes.getString(R.string.recipes_03), ((TextView) recipes.findViewById(R.id.tvName)).getText().toString());
        ListView list = recipes.findViewById(R.id.lvRecipes);
        // The third kind lists 15 recipes.
        assertEquals(15, list.getCount());

        // A tap starts an animation on the visible row; idling the looper lets it run so that the
        // adapter then builds row 0 expanded.
        shadowOf(list).performItemClick(0);
        View tapped = list.getChildAt(0);
        assertNotNull(tapped.getAnimation());
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getAdapter().getView(0, null, list);
        // Expanded, row 0 hides its dish card and shows the recipe card.
        assertEquals(View.GONE, row.findViewById(R.id.cvDish).getVisibility());
        ViewGroup recipe = row.findViewById(R.id.cvRecipe);
        assertEquals(View.VISIBLE, recipe.getVisibility());
        assertEquals(recipes.getString(R.string.smoothie_01), text(recipe, R.id.tvName));
        assertEquals(3, ingredients(recipe));
        assertEquals("100 ml", ((TextView) ((ViewGroup) recipe.findViewById(R.id.cvRecipeItem3)).getChildAt(2)).getText().toString());
        assertEquals("1 pc", ((TextView) ((ViewGroup) recipe.findViewById(R.id.cvRecipeItem2)).getChildAt(2)).getText().toString());

        // Clears the first animation so the next assertion sees only what the second tap sets.
        tapped.clearAnimation();
        shadowOf(list).performItemClick(0);
        assertNull(tapped.getAnimation());
        // Row 1 was never tapped and still shows its dish card.
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.cvDish).getVisibility());
    }

    @Test
    public void everyRecipeInflatesWithItsIngredients() {
        for (int kind = 0; kind < 3; kind++) {
            // Covers every recipe of the three kinds.
            for (Entry recipe : Dishes.getRecipes(kind)) {
                FrameLayout container = new FrameLayout(dishes);
                Dishes.inflate(container, recipe);
                int count = ingredients(container);
                assertEquals(dishes.getString(recipe.getText()), text(container, R.id.tvName));
                // The container's one child holds the name plus one view per ingredient, hence the
                // minus one.
                assertEquals(count, ((ViewGroup) container.getChildAt(0)).getChildCount() - 1);
            }
        }
    }
}
