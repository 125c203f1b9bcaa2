/*
 * Sets up a four-item bottom navigation bar on the hosting activity. build looks up the item views
 * by id, marks one item active, swaps in the notification icons when Notifications reports unread
 * ones, and can wire each item to open its screen. withActiveIndex has to come before build,
 * because build reads activeIndex. get and setStandardClickListeners index into items, so they
 * need build to have run first.
 */
package com.pelnoza.avocado.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelnoza.avocado.BaseActivity;
import com.pelnoza.avocado.CalendarActivity;
import com.pelnoza.avocado.HomeActivity;
import com.pelnoza.avocado.NotificationsActivity;
import com.pelnoza.avocado.ProfileActivity;
import com.pelnoza.avocado.R;
import com.pelnoza.avocado.model.notifications.Notifications;

public class BottomMenu {

    private final BaseActivity context;
    private ViewGroup[] items;
    private int activeIndex;

    public BottomMenu(BaseActivity context) {
        this.context = context;
    }

    public BottomMenu withActiveIndex(int index) {
        activeIndex = index;
        return this;
    }

    public BottomMenu build(boolean useStandardClickListeners) {
        // The array order fixes the indexes used everywhere else: 0 home, 1 calendar, 2
        // notifications, 3 profile.
        items = new ViewGroup[]{
                context.get(R.id.cvMenuHome),
                context.get(R.id.cvMenuCalendar),
                context.get(R.id.cvMenuNotifications),
                context.get(R.id.cvMenuProfile)};

        // activeIndex must be 0..3 or this throws. Without withActiveIndex it stays 0, so home is
        // shown as active.
        ViewGroup item = items[activeIndex];
        // For the active item, child 0 is hidden and child 1 is shown. The other items are left as
        // their layout defines them.
        item.getChildAt(0).setVisibility(View.GONE);
        item.getChildAt(1).setVisibility(View.VISIBLE);

        if (Notifications.containsUnread()) {
            ((ImageView) context.get(R.id.ivNotifications))
                    .setImageResource(R.drawable.ic_menu_notifications_on);
            ((ImageView) context.get(R.id.ivNotificationsActive))
                    .setImageResource(R.drawable.ic_menu_notifications_on_active);
        }

        // Passing false leaves the items without listeners, so the caller attaches its own through
        // get(index).
        if (useStandardClickListeners)
            setStandardClickListeners();

        return this;
    }

    public void setStandardClickListeners() {
        // Every item starts its screen with the same boolean flag, including the item for the
        // screen already showing.
        items[0].setOnClickListener(v -> context.start(HomeActivity.class, true));
        items[1].setOnClickListener(v -> context.start(CalendarActivity.class, true));
        items[2].setOnClickListener(v -> context.start(NotificationsActivity.class, true));
        items[3].setOnClickListener(v -> context.start(ProfileActivity.class, true));

    }

    public BottomMenu build() {
        return build(true);
    }

    public ViewGroup get(int index) {
        return items[index];
    }
}
