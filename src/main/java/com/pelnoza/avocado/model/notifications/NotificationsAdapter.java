/*
 * Displays notification entries in a list. The base adapter inflates item_list_notifications for
 * each row, and render fills the icon, text and colour from the resource ids that
 * Notifications.getEntries placed on each Entry.
 */
package com.pelnoza.avocado.model.notifications;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelnoza.avocado.BaseActivity;
import com.pelnoza.avocado.R;
import com.pelnoza.avocado.model.EntriesAdapter;
import com.pelnoza.avocado.model.Entry;

import java.util.ArrayList;

public class NotificationsAdapter extends EntriesAdapter {

    public NotificationsAdapter(BaseActivity context, ArrayList<Entry> items) {
        super(context, items);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.item_list_notifications;
    }

    @Override
    protected void render(View container, Entry entry) {
        ImageView ivIcon = container.findViewById(R.id.ivIcon);
        TextView tvText = container.findViewById(R.id.tvText);

        ivIcon.setImageResource(entry.getIcon());
        tvText.setText(entry.getText());
        // The entry stores a colour resource id rather than a colour, so it is resolved against
        // the context before use.
        tvText.setTextColor(ContextCompat.getColor(context, entry.getTextColor()));
    }
}
