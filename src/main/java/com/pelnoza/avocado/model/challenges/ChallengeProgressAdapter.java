/*
 * Shows one numbered grid cell per challenge day and picks each cell's look from the state strings
 * returned by Challenge.getProgressSet. setProgress marks which day is today. getView compares
 * each cell's day number with that value to choose among the done, active and static styles.
 */
package com.pelnoza.avocado.model.challenges;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelnoza.avocado.BaseActivity;
import com.pelnoza.avocado.R;

import java.util.ArrayList;

public class ChallengeProgressAdapter extends ArrayAdapter<String> {

    /**
     * The day number of today. It stays 0 until setProgress is called, and in that case no cell
     * gets the today styling.
     */
    private int progress;
    private final BaseActivity context;
    private final ArrayList<String> items;

    public ChallengeProgressAdapter(BaseActivity context, ArrayList<String> items) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
    }

    /**
     * Call this before the grid is drawn or redrawn, because getView reads the value for every
     * cell.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_grid_challenge_progress, parent, false);
        }

        // The cast needs the root of item_grid_challenge_progress to be a TextView. Reused views
        // come from the same layout, so the cast holds for them too.
        TextView tvProgress = (TextView) convertView;
        String state = items.get(position);
        
        tvProgress.setText(String.valueOf(position + 1));

        // With progress 3 and states ["2","2","1","0",...], cells 1 and 2 are done, cell 3 is done
        // because it was approved manually, and the later cells are static. If cell 3 were "0", it
        // would be active instead.
        if (progress == position + 1) {
            if (state.equals(Challenge.APPROVED_MANUALLY)) {
                drawItem(tvProgress, R.drawable.challenge_item_done, R.color.black_100);
            } else {
                drawItem(tvProgress, R.drawable.challenge_item_active, R.color.black_100);
            }

        } else {
            // Any state other than NOT_APPROVED, whether auto or manual approval, draws as done.
            // Future days arrive as "0" and so always draw as static.
            if (state.equals(Challenge.NOT_APPROVED)) {
                drawItem(tvProgress, R.drawable.challenge_item_static, R.color.text_grey);
            } else {
                drawItem(tvProgress, R.drawable.challenge_item_done, R.color.black_100);
            }
        }

        return convertView;
    }

    private void drawItem(TextView view, int background, int textColor) {
        view.setBackgroundResource(background);
        view.setTextColor(context.getResources().getColor(textColor));
    }
}
