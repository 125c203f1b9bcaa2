/*
 * Draws one row of a challenge description: the row background, an icon and a line of text taken
 * from an Entry. The entries come from Challenges.getDescription, and the base EntriesAdapter
 * calls these overrides.
 */
package com.pelnoza.avocado.model.challenges;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoza.avocado.BaseActivity;
import com.pelnoza.avocado.R;
import com.pelnoza.avocado.model.EntriesAdapter;
import com.pelnoza.avocado.model.Entry;

import java.util.ArrayList;

public class ChallengeDescriptionAdapter extends EntriesAdapter {

    public ChallengeDescriptionAdapter(BaseActivity context, ArrayList<Entry> items) {
        super(context, items);
    }

    @Override
    protected int getViewLayout() {
        // The layout must provide ivIcon and tvText. Entries built in Challenges.getDescription
        // set only an icon and text, so getBackground returns whatever Entry holds by default.
        return R.layout.item_list_challenge_description;
    }

    @Override
    protected void render(View container, Entry entry) {
        ImageView ivIcon = container.findViewById(R.id.ivIcon);
        TextView tvText = container.findViewById(R.id.tvText);

        container.setBackgroundResource(entry.getBackground());
        ivIcon.setImageResource(entry.getIcon());
        tvText.setText(entry.getText());
    }
}
