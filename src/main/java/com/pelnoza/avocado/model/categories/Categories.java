/*
 * Builds the fixed list of four category entries, each combining an icon, a name and details
 * string, a background, a text colour and an activity class. A new list is created on every call,
 * so callers can change it without affecting later calls.
 */
package com.pelnoza.avocado.model.categories;

import com.pelnoza.avocado.DishesActivity;
import com.pelnoza.avocado.R;
import com.pelnoza.avocado.RelaxationsActivity;
import com.pelnoza.avocado.WaterBalanceActivity;
import com.pelnoza.avocado.WorkoutsActivity;
import com.pelnoza.avocado.model.Entry;

import java.util.ArrayList;

/**
 * data source
 */
public class Categories {

    /**
     * The order of the adds is the display order. Every value stored is a resource id rather than
     * a resolved string, drawable or colour, so rendering code must resolve them through a
     * Context.
     */
    public static ArrayList<Entry> get() {
        ArrayList<Entry> categories = new ArrayList<>();

        // The text colour is passed as an R.color id; CategoriesAdapter turns it into a colour
        // value with ContextCompat.getColor.
        categories.add(new Entry()
                .withIcon(R.drawable.ic_category_water_balance)
                .withText(R.string.categories_name_01)
                .withDetails(R.string.categories_details_01)
                .withBackground(R.drawable.bg_entry_blue)
                .withTextColor(R.color.text_blue)
                .withActivityClass(WaterBalanceActivity.class));
        categories.add(new Entry()
                .withIcon(R.drawable.ic_category_workout)
                .withText(R.string.categories_name_02)
                .withDetails(R.string.categories_details_02)
                .withBackground(R.drawable.bg_entry_pink)
                .withTextColor(R.color.text_pink)
                .withActivityClass(WorkoutsActivity.class));
        categories.add(new Entry()
                .withIcon(R.drawable.ic_category_food)
                .withText(R.string.categories_name_03)
                .withDetails(R.string.categories_details_03)
                .withBackground(R.drawable.bg_entry_green)
                .withTextColor(R.color.text_food)
                .withActivityClass(DishesActivity.class));
        // The sleep category opens RelaxationsActivity, so the activity class does not have to
        // share the category's name.
        categories.add(new Entry()
                .withIcon(R.drawable.ic_category_sleep)
                .withText(R.string.categories_name_04)
                .withDetails(R.string.categories_details_04)
                .withBackground(R.drawable.bg_entry_violet)
                .withTextColor(R.color.text_violet)
                .withActivityClass(RelaxationsActivity.class));

        return categories;
    }
}
