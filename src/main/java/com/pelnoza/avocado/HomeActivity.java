/*
 * Main screen: greets the user by the stored name in the header, lists the categories and opens
 * each category's own screen. Each time it is created, it also schedules the daily advice and
 * water balance notifications.
 */
package com.pelnoza.avocado;

import android.os.Bundle;
import android.widget.ListView;

import com.pelnoza.avocado.model.BottomMenu;
import com.pelnoza.avocado.model.Entry;
import com.pelnoza.avocado.model.Header;
import com.pelnoza.avocado.model.categories.Categories;
import com.pelnoza.avocado.model.categories.CategoriesAdapter;
import com.pelnoza.avocado.model.notifications.Notifications;
import com.pelnoza.avocado.util.Options;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new Header(this)
                .withImage(R.drawable.avocado_home)
                .withCaption(R.string.caption_home)
                .withCaptionArgs(new String[]{Options.get(Options.USER_NAME)})
                .build();

        new BottomMenu(this)
                .withActiveIndex(MENU_HOME)
                .build();

        ListView lvCategories = get(R.id.lvCategories);
        ArrayList<Entry> categories = Categories.get();
        lvCategories.setAdapter(new CategoriesAdapter(this, categories));
        lvCategories.setOnItemClickListener((parent, view, position, id) -> {
            Entry category = categories.get(position);
            // start is inherited, and because this is HomeActivity it always plays the slide
            // animation.
            start(category.getActivityClass());
        });

        // These calls run on every onCreate, so recreating the screen schedules the notifications
        // again.
        Notifications.scheduleDailyAdvice();
        Notifications.scheduleWaterBalance(false, false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home;
    }

}
