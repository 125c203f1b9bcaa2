/*
 * Shows workout entries as list rows by overriding two hooks of EntriesAdapter: one supplies the
 * row layout, and the other fills a row with an entry's icon, name in semi-bold, and details.
 */
package com.pelnoza.avocado.model.workouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoza.avocado.BaseActivity;
import com.pelnoza.avocado.R;
import com.pelnoza.avocado.model.EntriesAdapter;
import com.pelnoza.avocado.model.Entry;
import com.pelnoza.avocado.util.App;

import java.util.ArrayList;

public class WorkoutsAdapter extends EntriesAdapter {

    public WorkoutsAdapter(BaseActivity context, ArrayList<Entry> entries) {
        super(context, entries);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.item_list_workouts;
    }

    /**
     * The layout from getViewLayout must contain ivIcon, tvName and tvDetails, because
     * findViewById returns null for a missing id and the setters below would then throw. The font
     * comes from App, so App.init must have run before any row is drawn.
     */
    @Override
    protected void render(View container, Entry entry) {

        ImageView ivIcon = container.findViewById(R.id.ivIcon);
        TextView tvName = container.findViewById(R.id.tvName);
        TextView tvDetails = container.findViewById(R.id.tvDetails);

        ivIcon.setImageResource(entry.getIcon());
        tvName.setText(entry.getText());
        tvName.setTypeface(App.getFontSemiBold());
        tvDetails.setText(entry.getDetails());
    }

}
