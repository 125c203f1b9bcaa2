/*
 * Holds a fixed, in-code catalogue of dishes and inflates a recipe card from it. get() yields the
 * three category entries, and getRecipes(index) yields the fifteen recipe entries of one category,
 * each tagged through withBackground with a numeric dish id. inflate passes that id to
 * getRecipeItems, which returns the ingredient list, and the size of that list chooses which
 * recipe layout is inflated into the container. The ingredient slots are then filled in list order
 * through RECIPE_ITEM_ID, and the header views get the recipe's own icon and title. Every method
 * builds new lists on each call, so the only shared state is the two static final id tables.
 */
package com.pelnoza.avocado.model.recipes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoza.avocado.R;
import com.pelnoza.avocado.model.Entry;
import com.pelnoza.avocado.util.App;

import java.util.ArrayList;

/**
 * Every member is static and nothing is kept between calls apart from the constant tables, so the
 * methods can be called in any order; inflate only needs a container whose context can inflate
 * layouts.
 */
public class Dishes {

    /**
     * Smallest ingredient count that has a layout. inflate subtracts it from the list size to
     * index RECIPE_LAYOUT, so a size of 3 maps to index 0 and a size of 11 maps to index 8.
     * Changing this value shifts every layout choice unless RECIPE_LAYOUT is shifted with it.
     */
    private static final int MIN_RECIPE_SIZE = 3;
    /**
     * One layout per ingredient count, ordered by count: position k holds the layout for
     * MIN_RECIPE_SIZE + k items, so the nine entries cover counts 3 through 11. A new count needs
     * its layout added at the matching position, since an entry out of order would show a layout
     * with the wrong number of slots.
     */
    private static final int[] RECIPE_LAYOUT = {
            R.layout.recipe_03,
            R.layout.recipe_04,
            R.layout.recipe_05,
            R.layout.recipe_06,
            R.layout.recipe_07,
            R.layout.recipe_08,
            R.layout.recipe_09,
            R.layout.recipe_10,
            R.layout.recipe_11
    };
    /**
     * Ids of the ingredient slot views, where position i is the slot for the item at list position
     * i. Its eleven entries match the largest count RECIPE_LAYOUT covers. Any layout used for n
     * items must contain the first n of these ids, each on a ViewGroup whose first three children
     * are an ImageView and two TextViews.
     */
    private static final int[] RECIPE_ITEM_ID = {
            R.id.cvRecipeItem1,
            R.id.cvRecipeItem2,
            R.id.cvRecipeItem3,
            R.id.cvRecipeItem4,
            R.id.cvRecipeItem5,
            R.id.cvRecipeItem6,
            R.id.cvRecipeItem7,
            R.id.cvRecipeItem8,
            R.id.cvRecipeItem9,
            R.id.cvRecipeItem10,
            R.id.cvRecipeItem11
    };

    /**
     * Builds the category list: three entries in a fixed order, each with an icon, a title string,
     * a background drawable and a text colour resource. The order mirrors the case numbers of
     * getRecipes: position 0 uses the bowl icon and case 0 builds bowl_ entries, position 1 pairs
     * with the salad case, and position 2 with the smoothie case.
     */
    public static ArrayList<Entry> get() {
        // A fresh list is built on each call, so a caller may reorder or edit it without changing
        // what later calls return.
        ArrayList<Entry> dishes = new ArrayList<>();
        // Here withBackground takes a drawable resource, whereas getRecipes passes a plain dish id
        // through the same setter. getBackground on a category entry is therefore not a dish id,
        // and such an entry is not meant for inflate.
        dishes.add(new Entry()
                .withIcon(R.drawable.ic_recipe_bowl)
                .withText(R.string.recipes_01)
                .withBackground(R.drawable.bg_entry_blue)
                .withTextColor(R.color.text_blue));
        // Position 1 in the list, matching case 1 of getRecipes, whose entries carry ids 101 to
        // 115.
        dishes.add(new Entry()
                .withIcon(R.drawable.ic_recipe_salad)
                .withText(R.string.recipes_02)
                .withBackground(R.drawable.bg_entry_green)
                .withTextColor(R.color.text_green));
        // Position 2, matching case 2 of getRecipes, whose entries carry ids 201 to 215.
        dishes.add(new Entry()
                .withIcon(R.drawable.ic_recipe_smoothie)
                .withText(R.string.recipes_03)
                .withBackground(R.drawable.bg_entry_violet)
                .withTextColor(R.color.text_violet));
        return dishes;
    }

    // The background field of each recipe entry carries the dish id used by getRecipeItems
    public static ArrayList<Entry> getRecipes(int index) {
        // Returns the recipes of one category in display order. Index 0, 1 and 2 each give fifteen
        // entries. Any other index matches no case and, with no default branch, returns an empty
        // list instead of throwing. Each dish id is the category index times 100 plus the entry's
        // 1-based position: bowls get 0 * 100 + 1 to 15, and the third salad gets 1 * 100 + 3 =
        // 103.
        ArrayList<Entry> recipes = new ArrayList<>();
        switch (index) {
            // Bowls
            case 0: {
                // The id passed to withBackground must equal a case label in getRecipeItems.
                // bowl_01 with id 1 resolves there to a ten-ingredient list.
                recipes.add(new Entry().withIcon(R.drawable.bowl_01).withText(R.string.bowl_01).withBackground(1));
                recipes.add(new Entry().withIcon(R.drawable.bowl_02).withText(R.string.bowl_02).withBackground(2));
                recipes.add(new Entry().withIcon(R.drawable.bowl_03).withText(R.string.bowl_03).withBackground(3));
                recipes.add(new Entry().withIcon(R.drawable.bowl_04).withText(R.string.bowl_04).withBackground(4));
                recipes.add(new Entry().withIcon(R.drawable.bowl_05).withText(R.string.bowl_05).withBackground(5));
                recipes.add(new Entry().withIcon(R.drawable.bowl_06).withText(R.string.bowl_06).withBackground(6));
                recipes.add(new Entry().withIcon(R.drawable.bowl_07).withText(R.string.bowl_07).withBackground(7));
                recipes.add(new Entry().withIcon(R.drawable.bowl_08).withText(R.string.bowl_08).withBackground(8));
                recipes.add(new Entry().withIcon(R.drawable.bowl_09).withText(R.string.bowl_09).withBackground(9));
                recipes.add(new Entry().withIcon(R.drawable.bowl_10).withText(R.string.bowl_10).withBackground(10));
                recipes.add(new Entry().withIcon(R.drawable.bowl_11).withText(R.string.bowl_11).withBackground(11));
                recipes.add(new Entry().withIcon(R.drawable.bowl_12).withText(R.string.bowl_12).withBackground(12));
                recipes.add(new Entry().withIcon(R.drawable.bowl_13).withText(R.string.bowl_13).withBackground(13));
                recipes.add(new Entry().withIcon(R.drawable.bowl_14).withText(R.string.bowl_14).withBackground(14));
                recipes.add(new Entry().withIcon(R.drawable.bowl_15).withText(R.string.bowl_15).withBackground(15));
            } break;
            // Salads
            case 1: {
                // Salad ids start at 101, which keeps them apart from the bowl range 1 to 15, so a
                // single switch in getRecipeItems can serve all three categories.
                recipes.add(new Entry().withIcon(R.drawable.salad_01).withText(R.string.salad_01).withBackground(101));
                recipes.add(new Entry().withIcon(R.drawable.salad_02).withText(R.string.salad_02).withBackground(102));
                recipes.add(new Entry().withIcon(R.drawable.salad_03).withText(R.string.salad_03).withBackground(103));
                recipes.add(new Entry().withIcon(R.drawable.salad_04).withText(R.string.salad_04).withBackground(104));
                recipes.add(new Entry().withIcon(R.drawable.salad_05).withText(R.string.salad_05).withBackground(105));
                recipes.add(new Entry().withIcon(R.drawable.salad_06).withText(R.string.salad_06).withBackground(106));
                recipes.add(new Entry().withIcon(R.drawable.salad_07).withText(R.string.salad_07).withBackground(107));
                recipes.add(new Entry().withIcon(R.drawable.salad_08).withText(R.string.salad_08).withBackground(108));
                recipes.add(new Entry().withIcon(R.drawable.salad_09).withText(R.string.salad_09).withBackground(109));
                recipes.add(new Entry().withIcon(R.drawable.salad_10).withText(R.string.salad_10).withBackground(110));
                recipes.add(new Entry().withIcon(R.drawable.salad_11).withText(R.string.salad_11).withBackground(111));
                recipes.add(new Entry().withIcon(R.drawable.salad_12).withText(R.string.salad_12).withBackground(112));
                recipes.add(new Entry().withIcon(R.drawable.salad_13).withText(R.string.salad_13).withBackground(113));
                recipes.add(new Entry().withIcon(R.drawable.salad_14).withText(R.string.salad_14).withBackground(114));
                recipes.add(new Entry().withIcon(R.drawable.salad_15).withText(R.string.salad_15).withBackground(115));
            } break;
            // Smoothies
            case 2: {
                // Smoothie ids run from 201 to 215. The drawable and string on each line share the
                // suffix of its position; for example, smoothie_05 carries 205.
                recipes.add(new Entry().withIcon(R.drawable.smoothie_01).withText(R.string.smoothie_01).withBackground(201));
                recipes.add(new Entry().withIcon(R.drawable.smoothie_02).withText(R.string.smoothie_02).withBackground(202));
                recipes.add(new Entry().withIcon(R.drawable.smoothie_03).withText(R.string.smoothie_03).withBackground(203));
                recipes.add(new Entry().withIcon(R.drawable.smoothie_04).withText(R.string.smoothie_04).withBackground(204));
                recipes.add(new Entry().withIcon(R.drawable.smoothie_05).withText(R.string.smoothie_05).withBackground(205));
                recipes.add(new Entry().withIcon(R.drawable.smoothie_06).withText(R.string.smoothie_06).withBackground(206));
                recipes.add(new Entry().withIcon(R.drawable.smoothie_07).withText(R.string.smoothie_07).withBackground(207));
                recipes.add(new Entry().withIcon(R.drawable.smoothie_08).withText(R.string.smoothie_08).withBackground(208));
                recipes.add(new Entry().withIcon(R.drawable.smoothie_09).withText(R.string.smoothie_09).withBackground(209));
                recipes.add(new Entry().withIcon(R.drawable.smoothie_10).withText(R.string.smoothie_10).withBackground(210));
                recipes.add(new Entry().withIcon(R.drawable.smoothie_11).withText(R.string.smoothie_11).withBackground(211));
                recipes.add(new Entry().withIcon(R.drawable.smoothie_12).withText(R.string.smoothie_12).withBackground(212));
                recipes.add(new Entry().withIcon(R.drawable.smoothie_13).withText(R.string.smoothie_13).withBackground(213));
                recipes.add(new Entry().withIcon(R.drawable.smoothie_14).withText(R.string.smoothie_14).withBackground(214));
                recipes.add(new Entry().withIcon(R.drawable.smoothie_15).withText(R.string.smoothie_15).withBackground(215));
            } break;
        }
        // For an unknown index this list is empty, so the caller gets no entries to pass on to
        // inflate.
        return recipes;
    }

    /**
     * Inflates the recipe card for one entry from getRecipes into container, attaching it there,
     * and fills the card's slots. The ingredient list is fetched first because its size chooses
     * the layout. Each slot is then looked up by position and filled, and the header image and
     * title are set last. The entry's getBackground must be a dish id from getRecipes whose list
     * holds 3 to 11 items, and every case in getRecipeItems meets that range.
     */
    public static void inflate(ViewGroup container, Entry recipe) {
        // The LayoutInflater is taken from the container's own context, so the card is inflated
        // with the same context as the view it joins.
        Context context = container.getContext();
        // getBackground is the dish id here, not a drawable. An id with no case yields an empty
        // list; the layout lookup then indexes RECIPE_LAYOUT at 0 - 3 = -3 and throws
        // ArrayIndexOutOfBoundsException before anything is inflated.
        ArrayList<RecipeItem> items = getRecipeItems(recipe.getBackground());
        // Layouts exist for recipes of MIN_RECIPE_SIZE items and up
        int layout = RECIPE_LAYOUT[items.size() - MIN_RECIPE_SIZE];
        // Worked example: dish id 1 has ten items, so the index is 10 - 3 = 7 and recipe_10 is
        // inflated. With attachToRoot set to true the new views join container directly, which is
        // why the lookups below search container rather than a separate root.
        LayoutInflater.from(context).inflate(layout, container, true);
        // Slot i receives item i, so the order of the add calls in getRecipeItems is the order on
        // screen. The loop stops at items.size(), so a layout for n items only needs the ids
        // cvRecipeItem1 to cvRecipeItemn.
        for (int i = 0; i < items.size(); i++) {
            RecipeItem item = items.get(i);
            // findViewById searches the whole container subtree. A container reused for a second
            // card therefore needs its earlier views removed first, or the lookup may return a
            // slot of the earlier card.
            ViewGroup itemView = container.findViewById(RECIPE_ITEM_ID[i]);
            // Children are read by position, not by id. Index 0 must be the ImageView, 1 the name
            // TextView and 2 the quantity TextView; a layout that orders them differently fails
            // with ClassCastException on these casts.
            ImageView ivIcon = (ImageView) itemView.getChildAt(0);
            TextView tvName = (TextView) itemView.getChildAt(1);
            TextView tvQty = (TextView) itemView.getChildAt(2);
            // All three values come from the same RecipeItem, so icon, name and amount stay
            // together on one slot even when the drawable is shared with other ingredients.
            ivIcon.setImageResource(item.getIcon());
            tvName.setText(item.getName());
            tvQty.setText(item.getQty());
        }
        // Every recipe layout must also contain an ImageView with id ivIcon and a TextView with id
        // tvName. If either is missing, findViewById returns null and the calls below throw
        // NullPointerException.
        ImageView ivIcon = container.findViewById(R.id.ivIcon);
        TextView tvName = container.findViewById(R.id.tvName);
        // The header shows the recipe entry's own icon and title, the same resources its row was
        // built with in getRecipes, and nothing from the ingredient list.
        ivIcon.setImageResource(recipe.getIcon());
        tvName.setText(recipe.getText());
        // Only the title gets the semi-bold typeface from App; the ingredient names keep whatever
        // typeface the layout gives them.
        tvName.setTypeface(App.getFontSemiBold());
    }

    /**
     * Maps a dish id to its ingredient list, one RecipeItem per slot in display order. Because it
     * is private, inflate is its only caller. The ids follow the ranges set in getRecipes (1 to
     * 15, 101 to 115 and 201 to 215), each with its own case, and every list holds 3 to 11 items
     * so it stays within RECIPE_LAYOUT and RECIPE_ITEM_ID. Items take three arguments, or a fourth
     * string for the amount; because it is text, values such as "2-3", "2/3" and "1,2" can be
     * written.
     */
    private static ArrayList<RecipeItem> getRecipeItems(int id) {
        // A new list is built per call, and inflate reads its size before it touches any view.
        ArrayList<RecipeItem> recipe = new ArrayList<>();
        // With no default branch, the case labels are the whole ingredient catalogue. Adding a
        // recipe entry in getRecipes needs a case here with the same id, or inflate has no list to
        // show for it.
        switch (id) {

            // BOWLS

            case 1: {
                // Id 1, the first bowl, has ten items, so inflate uses RECIPE_LAYOUT[7],
                // recipe_10, and fills cvRecipeItem1 to cvRecipeItem10. Rows without a fourth
                // argument, such as the chicken and olive oil rows, give only a unit. Plural units
                // are paired with an amount string, such as "4" for the spring onions.
                recipe.add(new RecipeItem(R.drawable.food_chicken_breast, R.string.food_chicken, R.string.food_units_breasts));
                recipe.add(new RecipeItem(R.drawable.food_green_onion, R.string.food_spring_onions, R.string.food_units_item_plural, "4"));
                recipe.add(new RecipeItem(R.drawable.food_jerk_paste, R.string.food_jerk_paste, R.string.food_units_tbsp_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_olive_oil, R.string.food_olive_oil, R.string.food_units_tbsp));
                recipe.add(new RecipeItem(R.drawable.food_lime, R.string.food_lime, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_mango, R.string.food_mango, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_lentils, R.string.food_ready_to_eat_lentils, R.string.food_units_g, "250"));
                recipe.add(new RecipeItem(R.drawable.food_yogurt, R.string.food_natural_yogurt, R.string.food_units_tbsp_plural, "8"));
                recipe.add(new RecipeItem(R.drawable.food_coriander, R.string.food_coriander, R.string.food_units_small_bunch));
                recipe.add(new RecipeItem(R.drawable.food_mango_chutney, R.string.food_mango_chutney, R.string.food_units_tbsp_plural, "4"));
            } break;

            // Id 2 has seven items: index 7 - 3 = 4, layout recipe_07. The yogurt drawable also
            // appears in case 1 with a different unit and amount, so a drawable does not identify
            // a row.
            case 2: {
                recipe.add(new RecipeItem(R.drawable.food_peach, R.string.food_peach, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_kiwi, R.string.food_kiwi, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_maple_syrup, R.string.food_maple_syrup, R.string.food_units_tsp_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_blueberry, R.string.food_blueberries, R.string.food_units_g, "100"));
                recipe.add(new RecipeItem(R.drawable.food_yogurt, R.string.food_natural_yogurt, R.string.food_units_g, "300"));
                recipe.add(new RecipeItem(R.drawable.food_coconut, R.string.food_toasted_coconut_flakes, R.string.food_units_g, "20"));
                recipe.add(new RecipeItem(R.drawable.food_matcha_powder, R.string.food_matcha_powder, R.string.food_units_tbsp));
            } break;

            // Id 3 has eleven items, the largest count in the table, so it uses the last layout,
            // RECIPE_LAYOUT[8] or recipe_11, and all eleven RECIPE_ITEM_ID slots. One more row
            // here would index past the end of both arrays.
            case 3: {
                recipe.add(new RecipeItem(R.drawable.food_red_fish, R.string.food_salmon, R.string.food_units_fillets));
                recipe.add(new RecipeItem(R.drawable.food_soy_sauce, R.string.food_soy_sauce, R.string.food_units_tbsp));
                recipe.add(new RecipeItem(R.drawable.food_pickled_red_cabbage, R.string.food_pickled_red_cabbage, R.string.food_units_tbsp_plural, "4"));
                recipe.add(new RecipeItem(R.drawable.food_rice_vinegar, R.string.food_rice_vinegar, R.string.food_units_tbsp));
                recipe.add(new RecipeItem(R.drawable.food_carrot, R.string.food_carrot_ribbons, R.string.food_units_large_item));
                recipe.add(new RecipeItem(R.drawable.food_ginger, R.string.food_ginger, R.string.food_units_thumb_sized_piece));
                recipe.add(new RecipeItem(R.drawable.food_sugar, R.string.food_sugar, R.string.food_units_pinch));
                recipe.add(new RecipeItem(R.drawable.food_cucumber, R.string.food_cucumber, R.string.food_units_cup_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_sesame_seeds, R.string.food_sesame_seeds, R.string.food_units_tsp));
                recipe.add(new RecipeItem(R.drawable.food_rice, R.string.food_sushi_rice, R.string.food_units_g, "150"));
                recipe.add(new RecipeItem(R.drawable.food_radish, R.string.food_radishes, R.string.food_units_handful));
            } break;

            // Id 4 has four items: index 1, layout recipe_04, filling cvRecipeItem1 to
            // cvRecipeItem4. Every row here has an amount string.
            case 4: {
                recipe.add(new RecipeItem(R.drawable.food_eggs, R.string.food_medium_eggs, R.string.food_units_item_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_egg_noodles, R.string.food_dried_medium_egg_noodles, R.string.food_units_g, "125"));
                recipe.add(new RecipeItem(R.drawable.food_stir_fry_vegetables, R.string.food_stir_fry_vegetables, R.string.food_units_g, "200"));
                recipe.add(new RecipeItem(R.drawable.food_pounch_stir_fry_sauce, R.string.food_pouch_stir_fry_sauce, R.string.food_units_g, "120"));
            } break;

            // Id 5 also has four items and also uses recipe_04, so two dishes share a layout
            // whenever their counts match.
            case 5: {
                recipe.add(new RecipeItem(R.drawable.food_yogurt, R.string.food_yogurt, R.string.food_units_ml, "200"));
                recipe.add(new RecipeItem(R.drawable.food_orange, R.string.food_oranges, R.string.food_units_item_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_nuts, R.string.food_pot_raisins_nuts_seeds, R.string.food_units_g, "60"));
                recipe.add(new RecipeItem(R.drawable.food_porridge_oats, R.string.food_porridge_oats, R.string.food_units_tbsp_plural, "6"));
            } break;

            // Id 6 has eight items: index 5, layout recipe_08. The unit food_units_to_taste is
            // given without an amount, as are the other non-numeric units.
            case 6: {
                recipe.add(new RecipeItem(R.drawable.food_cucumber, R.string.food_cucumbers, R.string.food_units_item_plural, "3"));
                recipe.add(new RecipeItem(R.drawable.food_salt, R.string.food_salt, R.string.food_units_to_taste));
                recipe.add(new RecipeItem(R.drawable.food_eggs, R.string.food_large_eggs, R.string.food_units_item_plural, "4"));
                recipe.add(new RecipeItem(R.drawable.food_rice_vinegar, R.string.food_rice_vinegar, R.string.food_units_g, "150"));
                recipe.add(new RecipeItem(R.drawable.food_honey, R.string.food_honey, R.string.food_units_tsp));
                recipe.add(new RecipeItem(R.drawable.food_ghee, R.string.food_ghee_or_unsalted_butter, R.string.food_units_tbsp));
                recipe.add(new RecipeItem(R.drawable.food_soy_sauce, R.string.food_white_or_regular_soy_sauce, R.string.food_units_tsp));
                recipe.add(new RecipeItem(R.drawable.food_ginger, R.string.food_grated_ginger, R.string.food_units_tsp));
            } break;

            case 7: {
                recipe.add(new RecipeItem(R.drawable.food_green_bell_pepper, R.string.food_green_bell_pepper, R.string.food_units_item_fractional, "\u00bd"));
                recipe.add(new RecipeItem(R.drawable.food_olive_oil, R.string.food_olive_oil, R.string.food_units_tsp));
                recipe.add(new RecipeItem(R.drawable.food_red_onion, R.string.food_red_onion_sliced, R.string.food_units_item_fractional, "\u00bd"));
                recipe.add(new RecipeItem(R.drawable.food_rice, R.string.food_cooked_brown_rice, R.string.food_units_cup_fractional, "\u00bd"));
                recipe.add(new RecipeItem(R.drawable.food_black_beans, R.string.food_canned_black_beans, R.string.food_units_cup_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_cheese, R.string.food_shredded_cheddar_cheese, R.string.food_units_cup_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_cilantro, R.string.food_cilantro, R.string.food_units_tbsp_plural, "2"));
            } break;

            // Id 8 has five items: index 2, layout recipe_05. The granola amount "2-3" is a range,
            // which can only be written because amounts are strings.
            case 8: {
                recipe.add(new RecipeItem(R.drawable.food_banana, R.string.food_banana, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_coconut_milk, R.string.food_coconut_milk, R.string.food_units_cup_fractional, "\u00bd"));
                recipe.add(new RecipeItem(R.drawable.food_granola, R.string.food_granola, R.string.food_units_tbsp_plural, "2-3"));
                recipe.add(new RecipeItem(R.drawable.food_strawberry, R.string.food_strawberries_or_raspberries, R.string.food_units_cup));
                recipe.add(new RecipeItem(R.drawable.food_flax_seeds, R.string.food_flax_or_chia_seeds, R.string.food_units_to_taste));
            } break;

            // Id 9 has eleven items and is the other dish that fills all eleven slots with
            // recipe_11.
            case 9: {
                recipe.add(new RecipeItem(R.drawable.food_green_beans, R.string.food_green_beans, R.string.food_units_g, "350"));
                recipe.add(new RecipeItem(R.drawable.food_soy_sauce, R.string.food_soy_sauce, R.string.food_units_tbsp_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_purple_cabbage, R.string.food_purple_cabbage, R.string.food_units_g, "100"));
                recipe.add(new RecipeItem(R.drawable.food_white_vinegar, R.string.food_white_wine_vinegar, R.string.food_units_tbsp));
                recipe.add(new RecipeItem(R.drawable.food_carrot, R.string.food_carrot, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_buckwheat, R.string.food_buckwheat, R.string.food_units_cup));
                recipe.add(new RecipeItem(R.drawable.food_sugar, R.string.food_sugar, R.string.food_units_tsp_fractional, "\u00bd"));
                recipe.add(new RecipeItem(R.drawable.food_avocado, R.string.food_avocado, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_sesame_oil, R.string.food_sesame_oil, R.string.food_units_ml, "50"));
                recipe.add(new RecipeItem(R.drawable.food_sesame_seeds, R.string.food_sesame_or_flax_seeds, R.string.food_units_tsp));
                recipe.add(new RecipeItem(R.drawable.food_ginger, R.string.food_fresh_ginger_root, R.string.food_units_cm, "1"));
            } break;

            // Id 10 has six items: index 3, layout recipe_06, filling cvRecipeItem1 to
            // cvRecipeItem6.
            case 10: {
                recipe.add(new RecipeItem(R.drawable.food_raspberry, R.string.food_raspberries, R.string.food_units_cup_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_banana, R.string.food_banana, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_grapefruit, R.string.food_grapefruit, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_tofu, R.string.food_tofu_cheese, R.string.food_units_g, "50"));
                recipe.add(new RecipeItem(R.drawable.food_water, R.string.food_water, R.string.food_units_ml, "50"));
                recipe.add(new RecipeItem(R.drawable.food_nuts, R.string.food_nuts, R.string.food_units_g, "50"));
            } break;

            // Id 11 has six items and uses recipe_06.
            case 11: {
                recipe.add(new RecipeItem(R.drawable.food_avocado, R.string.food_avocado, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_mango, R.string.food_mango, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_passion_fruit, R.string.food_passion_fruit, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_coconut, R.string.food_coconut_shavings, R.string.food_units_g, "30"));
                recipe.add(new RecipeItem(R.drawable.food_chia_seeds, R.string.food_chia_seeds, R.string.food_units_g, "5"));
                recipe.add(new RecipeItem(R.drawable.food_sesame_seeds, R.string.food_sesame, R.string.food_units_g, "30"));
            } break;

            // Id 12 has nine items: index 6, layout recipe_09, filling cvRecipeItem1 to
            // cvRecipeItem9.
            case 12: {
                recipe.add(new RecipeItem(R.drawable.food_flax_seeds, R.string.food_quinoa, R.string.food_units_g, "150"));
                recipe.add(new RecipeItem(R.drawable.food_soy_sauce, R.string.food_soy_sauce, R.string.food_units_tbsp));
                recipe.add(new RecipeItem(R.drawable.food_chicken_breast, R.string.food_chicken_breast, R.string.food_units_g, "100"));
                recipe.add(new RecipeItem(R.drawable.food_avocado, R.string.food_avocado, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_red_bell_pepper, R.string.food_red_bell_pepper, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_tomato, R.string.food_tomato, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_lemon_juice, R.string.food_lemon_juice, R.string.food_units_tsp_fractional, "\u00bd"));
                recipe.add(new RecipeItem(R.drawable.food_lettuce, R.string.food_lettuce_leaves, R.string.food_units_item_plural, "3"));
                recipe.add(new RecipeItem(R.drawable.food_nuts, R.string.food_salad_nut_mix, R.string.food_units_to_taste));
            } break;

            // Id 13 has five items and uses recipe_05.
            case 13: {
                recipe.add(new RecipeItem(R.drawable.food_red_fish, R.string.food_red_fish, R.string.food_units_g, "200"));
                recipe.add(new RecipeItem(R.drawable.food_rice, R.string.food_rice, R.string.food_units_g, "160"));
                recipe.add(new RecipeItem(R.drawable.food_avocado, R.string.food_avocado, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_nori, R.string.food_nori_sheet, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_teriyaki_sauce, R.string.food_teriyaki_sauce, R.string.food_units_to_taste));
            } break;

            // Id 14 has five items and uses recipe_05. Two of its rows use food_units_to_taste and
            // so take no amount.
            case 14: {
                recipe.add(new RecipeItem(R.drawable.food_banana, R.string.food_banana, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_yogurt, R.string.food_yogurt, R.string.food_units_ml, "100"));
                recipe.add(new RecipeItem(R.drawable.food_honey, R.string.food_honey, R.string.food_units_tbsp));
                recipe.add(new RecipeItem(R.drawable.food_berries, R.string.food_berries, R.string.food_units_to_taste));
                recipe.add(new RecipeItem(R.drawable.food_muesli, R.string.food_muesli, R.string.food_units_to_taste));
            } break;

            // Id 15, the last bowl, has eight items and uses recipe_08. The avocado row repeats
            // resources used in several other bowls; each call builds new RecipeItem objects, so
            // rows in different cases never share an instance.
            case 15: {
                recipe.add(new RecipeItem(R.drawable.food_cucumber, R.string.food_cucumber, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_pickle, R.string.food_pickle, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_radish, R.string.food_radishes, R.string.food_units_item_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_tomato, R.string.food_tomato, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_spinach, R.string.food_spinach, R.string.food_units_g, "50"));
                recipe.add(new RecipeItem(R.drawable.food_avocado, R.string.food_avocado, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_broccoli, R.string.food_broccoli, R.string.food_units_g, "150"));
                recipe.add(new RecipeItem(R.drawable.food_black_beans, R.string.food_beans, R.string.food_units_g, "50"));
            } break;

            // SALADS

            case 101: {
                // Id 101, the first salad, has six items: index 3, layout recipe_06.
                recipe.add(new RecipeItem(R.drawable.food_ground_black_pepper, R.string.food_ground_black_pepper, R.string.food_units_tsp_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_celery, R.string.food_celery, R.string.food_units_stalk));
                recipe.add(new RecipeItem(R.drawable.food_lemon_juice, R.string.food_lemon_juice, R.string.food_units_tbsp));
                recipe.add(new RecipeItem(R.drawable.food_chicken_breast, R.string.food_cooked_chicken_meat, R.string.food_units_cup_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_almond, R.string.food_almond, R.string.food_units_cup_fractional, "\u00bd"));
                recipe.add(new RecipeItem(R.drawable.food_sour_cream, R.string.food_sour_cream, R.string.food_units_cup_fractional, "\u00bd"));
            } break;

            // Id 102 has eight items and uses recipe_08. Three of its rows carry the one-quarter
            // sign and one carries the one-half sign.
            case 102: {
                recipe.add(new RecipeItem(R.drawable.food_honey, R.string.food_honey, R.string.food_units_cup_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_ground_black_pepper, R.string.food_ground_black_pepper, R.string.food_units_tsp_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_salt, R.string.food_salt, R.string.food_units_tsp_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_basil_leaves, R.string.food_fresh_basil_leaves, R.string.food_units_cup_fractional, "\u00bd"));
                recipe.add(new RecipeItem(R.drawable.food_mozzarella, R.string.food_mozzarella, R.string.food_units_package));
                recipe.add(new RecipeItem(R.drawable.food_olive_oil, R.string.food_extra_virgin_olive_oil, R.string.food_units_cup_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_tomato, R.string.food_tomatoes, R.string.food_units_g, "400"));
                recipe.add(new RecipeItem(R.drawable.food_balsamic_vinegar, R.string.food_balsamic_vinegar, R.string.food_units_cup));
            } break;

            // Id 103 has ten items: index 7, layout recipe_10. It is the id carried by the third
            // salad entry in getRecipes.
            case 103: {
                recipe.add(new RecipeItem(R.drawable.food_sugar, R.string.food_sugar, R.string.food_units_cup_fractional, "\u00bd"));
                recipe.add(new RecipeItem(R.drawable.food_sesame_seeds, R.string.food_sesame_seeds, R.string.food_units_cup_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_paprika, R.string.food_paprika, R.string.food_units_tsp_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_almond, R.string.food_almonds, R.string.food_units_cup_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_spinach, R.string.food_spinach, R.string.food_units_g, "100"));
                recipe.add(new RecipeItem(R.drawable.food_strawberry, R.string.food_strawberries, R.string.food_units_kg, "1"));
                recipe.add(new RecipeItem(R.drawable.food_poppy_seeds, R.string.food_poppy_seeds, R.string.food_units_cup_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_olive_oil, R.string.food_extra_virgin_olive_oil, R.string.food_units_cup_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_onion, R.string.food_minced_onion, R.string.food_units_tbsp));
                recipe.add(new RecipeItem(R.drawable.food_white_vinegar, R.string.food_white_vinegar, R.string.food_units_cup_fractional, "\u00bc"));
            } break;

            // Id 104 has eight items and uses recipe_08.
            case 104: {
                recipe.add(new RecipeItem(R.drawable.food_lime_juice, R.string.food_lime_juice, R.string.food_units_cup_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_ground_black_pepper, R.string.food_ground_black_pepper, R.string.food_units_tsp_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_salt, R.string.food_salt, R.string.food_units_tsp_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_cilantro, R.string.food_fresh_cilantro, R.string.food_units_cup_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_green_bell_pepper, R.string.food_green_bell_pepper, R.string.food_units_g, "100"));
                recipe.add(new RecipeItem(R.drawable.food_avocado, R.string.food_avocado, R.string.food_units_g, "400"));
                recipe.add(new RecipeItem(R.drawable.food_tomato, R.string.food_tomatoes, R.string.food_units_g, "150"));
                recipe.add(new RecipeItem(R.drawable.food_onion, R.string.food_sweet_onion, R.string.food_units_g, "100"));
            } break;

            // Id 105 has six items and uses recipe_06; only two of its rows carry an amount
            // string.
            case 105: {
                recipe.add(new RecipeItem(R.drawable.food_olive_oil, R.string.food_olive_oil, R.string.food_units_tbsp));
                recipe.add(new RecipeItem(R.drawable.food_wholegrain_mustard, R.string.food_wholegrain_mustard, R.string.food_units_tbsp));
                recipe.add(new RecipeItem(R.drawable.food_honey, R.string.food_honey, R.string.food_units_tbsp));
                recipe.add(new RecipeItem(R.drawable.food_cucumber, R.string.food_cucumber, R.string.food_units_g, "100"));
                recipe.add(new RecipeItem(R.drawable.food_orange, R.string.food_oranges, R.string.food_units_g, "300"));
                recipe.add(new RecipeItem(R.drawable.food_fennel, R.string.food_fennel, R.string.food_units_bulb));
            } break;

            // Id 106 has seven items: index 4, layout recipe_07.
            case 106: {
                recipe.add(new RecipeItem(R.drawable.food_lemon, R.string.food_lemon, R.string.food_units_g, "150"));
                recipe.add(new RecipeItem(R.drawable.food_red_fish, R.string.food_smoked_salmon, R.string.food_units_g, "100"));
                recipe.add(new RecipeItem(R.drawable.food_avocado, R.string.food_avocado, R.string.food_units_g, "150"));
                recipe.add(new RecipeItem(R.drawable.food_capers, R.string.food_capers, R.string.food_units_tbsp_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_cucumber, R.string.food_cucumber, R.string.food_units_g, "300"));
                recipe.add(new RecipeItem(R.drawable.food_beetroot_dip, R.string.food_tub_gluten_free_beetroot_dip, R.string.food_units_g, "200"));
                recipe.add(new RecipeItem(R.drawable.food_fennel, R.string.food_fennel, R.string.food_units_bulb));
            } break;

            // Id 107 has nine items and uses recipe_09. The watermelon amount "1,2" is handed over
            // as text with a comma; nothing in this method parses it as a number.
            case 107: {
                recipe.add(new RecipeItem(R.drawable.food_watermelon, R.string.food_watermelon, R.string.food_units_kg, "1,2"));
                recipe.add(new RecipeItem(R.drawable.food_ricotta, R.string.food_ricotta, R.string.food_units_g, "100"));
                recipe.add(new RecipeItem(R.drawable.food_lemon, R.string.food_grated_lemon_rind, R.string.food_units_tsp_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_blueberry, R.string.food_blueberries, R.string.food_units_g, "125"));
                recipe.add(new RecipeItem(R.drawable.food_vanilla, R.string.food_vanilla, R.string.food_units_bean));
                recipe.add(new RecipeItem(R.drawable.food_lemon_juice, R.string.food_lemon_juice, R.string.food_units_tbsp));
                recipe.add(new RecipeItem(R.drawable.food_mint, R.string.food_mint_leaves, R.string.food_units_cup_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_sugar, R.string.food_caster_sugar, R.string.food_units_g, "100"));
                recipe.add(new RecipeItem(R.drawable.food_hazelnuts, R.string.food_hazelnuts, R.string.food_units_tbsp_plural, "2"));
            } break;

            // Id 108 has seven items and uses recipe_07.
            case 108: {
                recipe.add(new RecipeItem(R.drawable.food_white_vinegar, R.string.food_white_wine_vinegar, R.string.food_units_g, "100"));
                recipe.add(new RecipeItem(R.drawable.food_almond, R.string.food_flaked_almonds_toasted, R.string.food_units_tsp_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_wholegrain_mustard, R.string.food_wholegrain_mustard, R.string.food_units_tsp_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_honey, R.string.food_honey, R.string.food_units_cup_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_cheese, R.string.food_shaved_parmesan, R.string.food_units_cup_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_olive_oil, R.string.food_olive_oil, R.string.food_units_g, "150"));
                recipe.add(new RecipeItem(R.drawable.food_lettuce, R.string.food_lettuce, R.string.food_units_g, "100"));
            } break;

            // Id 109 has seven items and uses recipe_07. Here "2/3" is typed as plain characters
            // rather than as a Unicode fraction sign like the other fractional amounts.
            case 109: {
                recipe.add(new RecipeItem(R.drawable.food_white_vinegar, R.string.food_white_wine_vinegar, R.string.food_units_tbsp_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_garlic, R.string.food_garlic, R.string.food_units_small_clove));
                recipe.add(new RecipeItem(R.drawable.food_tomato, R.string.food_tomatoes, R.string.food_units_g, "600"));
                recipe.add(new RecipeItem(R.drawable.food_basil_leaves, R.string.food_basil_leaves, R.string.food_units_cup_fractional, "2/3"));
                recipe.add(new RecipeItem(R.drawable.food_cherry, R.string.food_cherry, R.string.food_units_g, "220"));
                recipe.add(new RecipeItem(R.drawable.food_olive_oil, R.string.food_extra_virgin_olive_oil, R.string.food_units_tbsp_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_can_cannellini_beans, R.string.food_can_cannellini_beans, R.string.food_units_g, "400"));
            } break;

            // Id 110 has eight items and uses recipe_08. The gherkin row reuses the cucumber
            // drawable, another row whose icon and name come from different ingredients.
            case 110: {
                recipe.add(new RecipeItem(R.drawable.food_cider_vinegar, R.string.food_cider_vinegar, R.string.food_units_tbsp));
                recipe.add(new RecipeItem(R.drawable.food_cucumber, R.string.food_gherkin, R.string.food_units_item_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_green_onion, R.string.food_green_onion, R.string.food_units_item_plural, "3"));
                recipe.add(new RecipeItem(R.drawable.food_sour_cream, R.string.food_sour_cream, R.string.food_units_cup_fractional, "\u00bd"));
                recipe.add(new RecipeItem(R.drawable.food_bacon, R.string.food_middle_bacon, R.string.food_units_rashers));
                recipe.add(new RecipeItem(R.drawable.food_eggs, R.string.food_hard_boiled_egg, R.string.food_units_item_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_potato, R.string.food_potatoes, R.string.food_units_g, "600"));
                recipe.add(new RecipeItem(R.drawable.food_onion, R.string.food_brown_onion, R.string.food_units_item));
            } break;

            // Id 111 has nine items: index 6, layout recipe_09.
            case 111: {
                recipe.add(new RecipeItem(R.drawable.food_ginger, R.string.food_ground_ginger, R.string.food_units_tsp_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_cabbage, R.string.food_mini_savoy_cabbage, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_pear, R.string.food_firm_green_pear, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_salt, R.string.food_salt, R.string.food_units_tsp_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_parsley, R.string.food_parsley_leaves, R.string.food_units_bunch_fractional));
                recipe.add(new RecipeItem(R.drawable.food_sour_cream, R.string.food_sour_cream, R.string.food_units_cup_fractional, "\u00bd"));
                recipe.add(new RecipeItem(R.drawable.food_lemon_juice, R.string.food_lemon_juice, R.string.food_units_item_fractional, "\u00bd"));
                recipe.add(new RecipeItem(R.drawable.food_fennel, R.string.food_fennel_bulb, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_ground_black_pepper, R.string.food_ground_black_pepper, R.string.food_units_tsp_fractional, "\u00bc"));
            } break;

            // Id 112 has six items and uses recipe_06.
            case 112: {
                recipe.add(new RecipeItem(R.drawable.food_red_wine_vinegar, R.string.food_red_wine_vinegar, R.string.food_units_tbsp_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_parsley, R.string.food_chopped_parsley, R.string.food_units_tbsp_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_pitted_green_olives, R.string.food_pitted_green_olives, R.string.food_units_cup_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_tomato, R.string.food_ripe_tomatoes, R.string.food_units_item_plural, "6"));
                recipe.add(new RecipeItem(R.drawable.food_red_onion, R.string.food_small_red_onion, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_olive_oil, R.string.food_extra_virgin_olive_oil, R.string.food_units_tbsp_plural, "2"));
            } break;

            // Id 113 has eight items and uses recipe_08.
            case 113: {
                recipe.add(new RecipeItem(R.drawable.food_pork_loin_steak, R.string.food_pork_loin_steak, R.string.food_units_g, "600"));
                recipe.add(new RecipeItem(R.drawable.food_radish, R.string.food_radishes, R.string.food_units_bunch));
                recipe.add(new RecipeItem(R.drawable.food_apple, R.string.food_apples, R.string.food_units_item_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_sugar, R.string.food_caster_sugar, R.string.food_units_tsp));
                recipe.add(new RecipeItem(R.drawable.food_baby_rocket_leaves, R.string.food_baby_rocket_leaves, R.string.food_units_g, "100"));
                recipe.add(new RecipeItem(R.drawable.food_wholegrain_mustard, R.string.food_wholegrain_mustard, R.string.food_units_tsp));
                recipe.add(new RecipeItem(R.drawable.food_olive_oil, R.string.food_oil, R.string.food_units_tbsp_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_cider_vinegar,  R.string.food_apple_cider_vinegar, R.string.food_units_item));
            } break;

            // Id 114 has eight items and uses recipe_08.
            case 114: {
                recipe.add(new RecipeItem(R.drawable.food_blue_cheese, R.string.food_blue_cheese, R.string.food_units_g, "150"));
                recipe.add(new RecipeItem(R.drawable.food_pumpkin, R.string.food_diced_butternut_pumpkin, R.string.food_units_g, "700"));
                recipe.add(new RecipeItem(R.drawable.food_spinach, R.string.food_baby_spinach, R.string.food_units_g, "280"));
                recipe.add(new RecipeItem(R.drawable.food_beetroot, R.string.food_cooked_beetroot, R.string.food_units_g, "250"));
                recipe.add(new RecipeItem(R.drawable.food_balsamic_garlic_dressing, R.string.food_balsamic_roasted_garlic_dressing, R.string.food_units_cup_fractional, "\u00bc"));
                recipe.add(new RecipeItem(R.drawable.food_pepitas, R.string.food_pepitas, R.string.food_units_tbsp_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_olive_oil, R.string.food_olive_oil, R.string.food_units_tsp_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_caraway_seeds, R.string.food_caraway_seeds, R.string.food_units_tsp));
            } break;

            // Id 115, the last salad, has eight items and uses recipe_08.
            case 115: {
                recipe.add(new RecipeItem(R.drawable.food_spinach, R.string.food_spinach, R.string.food_units_bunch));
                recipe.add(new RecipeItem(R.drawable.food_avocado, R.string.food_avocado, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_lemon, R.string.food_lemon, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_cherry_tomatoes, R.string.food_cherry_tomatoes, R.string.food_units_item_plural, "3"));
                recipe.add(new RecipeItem(R.drawable.food_red_fish, R.string.food_smoked_salmon, R.string.food_units_g, "200"));
                recipe.add(new RecipeItem(R.drawable.food_tomato, R.string.food_tomato, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_olive_oil, R.string.food_olive_oil, R.string.food_units_tbsp_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_salt, R.string.food_salt, R.string.food_units_tsp_fractional, "\u00bc"));
            } break;

            // SMOOTHIES

            case 201: {
                // Id 201, the first smoothie, has three items, the minimum, so index 3 - 3 = 0
                // gives recipe_03 and only cvRecipeItem1 to cvRecipeItem3 are filled. Removing one
                // row would index RECIPE_LAYOUT at -1.
                recipe.add(new RecipeItem(R.drawable.food_strawberry, R.string.food_strawberries, R.string.food_units_item_plural, "10"));
                recipe.add(new RecipeItem(R.drawable.food_banana, R.string.food_banana, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_orange_juice, R.string.food_orange_juice_chilled, R.string.food_units_ml, "100"));
            } break;

            // Id 202 has six items and uses recipe_06.
            case 202: {
                recipe.add(new RecipeItem(R.drawable.food_apple, R.string.food_apples_cored, R.string.food_units_item_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_raspberry, R.string.food_frozen_raspberries, R.string.food_units_g, "150"));
                recipe.add(new RecipeItem(R.drawable.food_yogurt, R.string.food_natural_yogurt, R.string.food_units_ml, "150"));
                recipe.add(new RecipeItem(R.drawable.food_porridge_oats, R.string.food_porridge_oats, R.string.food_units_tbsp_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_lemon_juice, R.string.food_lemon_juiced, R.string.food_units_item_fractional, "\u00bd"));
                recipe.add(new RecipeItem(R.drawable.food_milk, R.string.food_milk, R.string.food_units_ml, "100"));
            } break;

            // Id 203 has seven items and uses recipe_07.
            case 203: {
                recipe.add(new RecipeItem(R.drawable.food_oat_milk, R.string.food_oat_milk, R.string.food_units_ml, "200"));
                recipe.add(new RecipeItem(R.drawable.food_banana, R.string.food_banana, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_porridge_oats, R.string.food_rolled_oats, R.string.food_units_tbsp));
                recipe.add(new RecipeItem(R.drawable.food_peanut_butter, R.string.food_peanut_butter, R.string.food_units_g, "20"));
                recipe.add(new RecipeItem(R.drawable.food_cinnamon, R.string.food_cinnamon, R.string.food_units_pinch));
                recipe.add(new RecipeItem(R.drawable.food_ground_black_pepper, R.string.food_allspice, R.string.food_units_pinch));
                recipe.add(new RecipeItem(R.drawable.food_ice_cubes, R.string.food_ice_cubes, R.string.food_units_small_handful));
            } break;

            // Id 204 has six items and uses recipe_06.
            case 204: {
                recipe.add(new RecipeItem(R.drawable.food_milk, R.string.food_milk, R.string.food_units_ml, "250"));
                recipe.add(new RecipeItem(R.drawable.food_ground_flaxseed, R.string.food_ground_flaxseed, R.string.food_units_tbsp));
                recipe.add(new RecipeItem(R.drawable.food_cinnamon, R.string.food_ground_cinnamon, R.string.food_units_pinch));
                recipe.add(new RecipeItem(R.drawable.food_almond_butter, R.string.food_almond_butter, R.string.food_units_tbsp));
                recipe.add(new RecipeItem(R.drawable.food_spinach, R.string.food_spinach, R.string.food_units_handful));
                recipe.add(new RecipeItem(R.drawable.food_banana, R.string.food_ripe_banana, R.string.food_units_item));
            } break;

            // Id 205 has four items: index 1, layout recipe_04.
            case 205: {
                recipe.add(new RecipeItem(R.drawable.food_kiwi, R.string.food_peeled_kiwi, R.string.food_units_item_plural, "3"));
                recipe.add(new RecipeItem(R.drawable.food_mango, R.string.food_mango, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_pineapple_juice, R.string.food_pineapple_juice, R.string.food_units_ml, "500"));
                recipe.add(new RecipeItem(R.drawable.food_banana, R.string.food_banana_sliced, R.string.food_units_item));
            } break;

            // Id 206 has six items and uses recipe_06.
            case 206: {
                recipe.add(new RecipeItem(R.drawable.food_carrot_juice, R.string.food_carrot_juice_chilled, R.string.food_units_ml, "500"));
                recipe.add(new RecipeItem(R.drawable.food_cashew, R.string.food_cashew_nuts, R.string.food_units_g, "20"));
                recipe.add(new RecipeItem(R.drawable.food_pineapple, R.string.food_pineapple, R.string.food_units_g, "200"));
                recipe.add(new RecipeItem(R.drawable.food_banana, R.string.food_bananas, R.string.food_units_item_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_lime_juice, R.string.food_lime_juice, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_ginger, R.string.food_ginger, R.string.food_units_small_piece));
            } break;

            // Id 207 has five items and uses recipe_05.
            case 207: {
                recipe.add(new RecipeItem(R.drawable.food_banana, R.string.food_banana, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_almond_milk, R.string.food_almond_milk, R.string.food_units_ml, "500"));
                recipe.add(new RecipeItem(R.drawable.food_almond_butter, R.string.food_almond_butter, R.string.food_units_tbsp_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_cinnamon, R.string.food_cinnamon, R.string.food_units_tsp));
                recipe.add(new RecipeItem(R.drawable.food_prunes, R.string.food_prunes, R.string.food_units_item_plural, "6"));
            } break;

            // Id 208 has three items, the other minimum-size recipe, and uses recipe_03.
            case 208: {
                recipe.add(new RecipeItem(R.drawable.food_watermelon, R.string.food_watermelon, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_banana, R.string.food_banana, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_apple_juice, R.string.food_cold_apple_juice, R.string.food_units_ml, "100"));
            } break;

            // Id 209 has eight items and uses recipe_08.
            case 209: {
                recipe.add(new RecipeItem(R.drawable.food_coconut_yogurt, R.string.food_coconut_yogurt, R.string.food_units_g, "100"));
                recipe.add(new RecipeItem(R.drawable.food_milk, R.string.food_milk, R.string.food_units_tbsp_plural, "3"));
                recipe.add(new RecipeItem(R.drawable.food_honey, R.string.food_honey, R.string.food_units_tsp));
                recipe.add(new RecipeItem(R.drawable.food_ground_turmeric, R.string.food_ground_turmeric, R.string.food_units_tsp_fractional, "\u00bd"));
                recipe.add(new RecipeItem(R.drawable.food_ginger, R.string.food_fresh_ginger, R.string.food_units_cm, "3"));
                recipe.add(new RecipeItem(R.drawable.food_banana, R.string.food_banana, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_oats, R.string.food_oats, R.string.food_units_tbsp));
                recipe.add(new RecipeItem(R.drawable.food_lime_juice, R.string.food_lime_juice, R.string.food_units_item_fractional, "\u00bd"));
            } break;

            // Id 210 has four items and uses recipe_04.
            case 210: {
                recipe.add(new RecipeItem(R.drawable.food_peach, R.string.food_peach, R.string.food_units_g, "410"));
                recipe.add(new RecipeItem(R.drawable.food_orange_juice, R.string.food_orange_juice, R.string.food_units_ml, "100"));
                recipe.add(new RecipeItem(R.drawable.food_custard, R.string.food_fresh_custard, R.string.food_units_ml, "150"));
                recipe.add(new RecipeItem(R.drawable.food_raspberry, R.string.food_frozen_raspberry, R.string.food_units_g, "100"));
            } break;

            // Id 211 has five items and uses recipe_05.
            case 211: {
                recipe.add(new RecipeItem(R.drawable.food_berries, R.string.food_frozen_berry, R.string.food_units_g, "450"));
                recipe.add(new RecipeItem(R.drawable.food_strawberry_yogurt, R.string.food_strawberry_yogurt, R.string.food_units_g, "450"));
                recipe.add(new RecipeItem(R.drawable.food_porridge_oats, R.string.food_porridge_oats, R.string.food_units_g, "25"));
                recipe.add(new RecipeItem(R.drawable.food_milk, R.string.food_milk, R.string.food_units_g, "100"));
                recipe.add(new RecipeItem(R.drawable.food_honey, R.string.food_honey, R.string.food_units_tsp_plural, "2"));
            } break;

            // Id 212 has five items and uses recipe_05.
            case 212: {
                recipe.add(new RecipeItem(R.drawable.food_strawberry, R.string.food_ripe_strawberries, R.string.food_units_g, "160"));
                recipe.add(new RecipeItem(R.drawable.food_spinach, R.string.food_baby_spinach, R.string.food_units_g, "160"));
                recipe.add(new RecipeItem(R.drawable.food_orange_juice, R.string.food_oranges_juiced, R.string.food_units_item_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_avocado, R.string.food_avocado, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_yogurt, R.string.food_yogurt, R.string.food_units_ml, "150"));
            } break;

            // Id 213 has four items and uses recipe_04.
            case 213: {
                recipe.add(new RecipeItem(R.drawable.food_cherry, R.string.food_cherries, R.string.food_units_g, "300"));
                recipe.add(new RecipeItem(R.drawable.food_banana, R.string.food_banana, R.string.food_units_item));
                recipe.add(new RecipeItem(R.drawable.food_yogurt, R.string.food_natural_yogurt, R.string.food_units_g, "150"));
                recipe.add(new RecipeItem(R.drawable.food_vanilla, R.string.food_vanilla_extract, R.string.food_units_tsp_fractional, "\u00bd"));
            } break;

            // Id 214 has five items and uses recipe_05.
            case 214: {
                recipe.add(new RecipeItem(R.drawable.food_blackberry, R.string.food_blackberries, R.string.food_units_item_plural, "10"));
                recipe.add(new RecipeItem(R.drawable.food_banana, R.string.food_banana, R.string.food_units_item_fractional, "\u00bd"));
                recipe.add(new RecipeItem(R.drawable.food_ginger, R.string.food_ginger, R.string.food_units_ball));
                recipe.add(new RecipeItem(R.drawable.food_pomegranate_juice, R.string.food_pomegranate_juice, R.string.food_units_ml, "100"));
                recipe.add(new RecipeItem(R.drawable.food_thyme, R.string.food_thyme, R.string.food_units_sprig));
            } break;

            // Id 215, the last smoothie, has four items and uses recipe_04.
            case 215: {
                recipe.add(new RecipeItem(R.drawable.food_blueberry, R.string.food_blueberries, R.string.food_units_g, "125"));
                recipe.add(new RecipeItem(R.drawable.food_banana, R.string.food_ripe_bananas, R.string.food_units_item_plural, "2"));
                recipe.add(new RecipeItem(R.drawable.food_tofu, R.string.food_tofu, R.string.food_units_g, "300"));
                recipe.add(new RecipeItem(R.drawable.food_porridge_oats, R.string.food_porridge_oats, R.string.food_units_tbsp_plural, "2"));
            } break;
        }
        // Every call ends here. For an unmatched id the list is still empty, and inflate cannot
        // map an empty list to a layout.
        return recipe;
    }

}
