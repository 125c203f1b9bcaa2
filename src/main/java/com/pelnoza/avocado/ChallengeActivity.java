/*
 * Shows one challenge, chosen by the int extra "id", with its description list, a progress grid
 * and start, finish and +1 controls. The challenge object holds all of the state: every click
 * changes it and then calls render, which redraws the controls from getProgress. Progress 0 means
 * not started, so only the Start label and the manual checkbox show. Otherwise the grid shows the
 * per-day progress set, and the state of the latest day decides how the +1 button looks.
 */
package com.pelnoza.avocado;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnoza.avocado.model.BottomMenu;
import com.pelnoza.avocado.model.Header;
import com.pelnoza.avocado.model.challenges.Challenge;
import com.pelnoza.avocado.model.challenges.ChallengeDescriptionAdapter;
import com.pelnoza.avocado.model.challenges.ChallengeProgressAdapter;
import com.pelnoza.avocado.model.challenges.Challenges;
import com.pelnoza.avocado.util.App;

import java.util.ArrayList;

public class ChallengeActivity extends BaseActivity {

    /**
     * Looked up once in onCreate; the click handlers change it and render reads it back.
     */
    private Challenge challenge;
    private View cvCheckboxManual, cvPlusOneDay;
    private GridView gvProgress;
    private ImageView ivCheckboxManual, ivPlusOneDay;
    private TextView tvPlusOneDay, tvAction;
    /**
     * Chosen with the checkbox before starting and used only when challenge.start is called.
     */
    private boolean manualProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new Header(this)
                .withImage(R.drawable.avocado_water_balance)
                .withCaption(R.string.caption_water_balance)
                .build();

        new BottomMenu(this)
                .withActiveIndex(MENU_HOME)
                .build();

        // getExtras is used without a null check, so the screen must be started with extras; if
        // the "id" key is absent, getInt gives 0.
        int id = getIntent().getExtras().getInt("id");
        challenge = Challenges.get(id);

        ListView lvDescription = get(R.id.lvDescription);
        // The name, progress grid and +1 button sit in a list header so they scroll together with
        // the description rows.
        View lvHeader = getLayoutInflater().inflate(R.layout.header_list_challenge_description, lvDescription, false);
        TextView tvChallengeName = lvHeader.findViewById(R.id.tvChallengeName);
        gvProgress = lvHeader.findViewById(R.id.gvProgress);
        cvPlusOneDay = lvHeader.findViewById(R.id.cvPlusOneDay);
        ivPlusOneDay = lvHeader.findViewById(R.id.ivPlusOneDay);
        tvPlusOneDay = lvHeader.findViewById(R.id.tvPlusOneDay);
        // tvAction and the manual checkbox come from the activity layout, not from the header.
        tvAction = get(R.id.tvAction);
        cvCheckboxManual = get(R.id.cvCheckboxManual);
        ivCheckboxManual = get(R.id.ivCheckboxManual);

        tvChallengeName.setText(challenge.getFullName());
        tvChallengeName.setTypeface(App.getFontSemiBold());

        // The header is added before setAdapter, and isSelectable false stops taps on it from
        // counting as list item clicks.
        lvDescription.addHeaderView(lvHeader, null, false);
        lvDescription.setAdapter(new ChallengeDescriptionAdapter(this, Challenges.getDescription(id)));

        tvAction.setTypeface(App.getFontSemiBold());
        tvPlusOneDay.setTypeface(App.getFontSemiBold());

        setClickListeners();
        render();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_challenge;
    }

    private void setClickListeners() {
        cvPlusOneDay.setOnClickListener(v -> {
            // Approving changes the latest day's state, so render redraws the +1 button.
            challenge.approveProgress();
            render();
        });
        tvAction.setOnClickListener(v -> {
            int progress = challenge.getProgress();
            // The same button starts the challenge when progress is 0 and finishes it otherwise;
            // render then relabels it.
            if (progress == 0) {
                challenge.start(manualProgress);
            } else {
                challenge.finish();
            }
            render();
        });
        cvCheckboxManual.setOnClickListener(v -> {
            // Only the flag and the icon change here; the choice takes effect when Start is
            // pressed.
            manualProgress = !manualProgress;
            if (manualProgress) {
                ivCheckboxManual.setImageResource(R.drawable.challenge_checkbox_on);
            } else {
                ivCheckboxManual.setImageResource(R.drawable.challenge_checkbox_off);
            }
        });
    }

    private void render() {
        int progress = challenge.getProgress();
        if (progress == 0) {
            gvProgress.setVisibility(View.GONE);
            cvPlusOneDay.setVisibility(View.GONE);
            tvAction.setText(R.string.bn_start);
            cvCheckboxManual.setVisibility(View.VISIBLE);
        } else {
            // The set has one entry per day and is indexed from 0, so at progress 3 the current
            // day is element 2.
            ArrayList<String> progressSet = challenge.getProgressSet(progress);
            // current day
            String currentProgressState = progressSet.get(progress - 1);
            // Auto-approved hides the +1 button. Not approved shows it in the active style. Any
            // other state shows it in the static style.
            boolean approvedAuto = currentProgressState.equals(Challenge.APPROVED_AUTO);
            boolean notApproved = currentProgressState.equals(Challenge.NOT_APPROVED);

            ChallengeProgressAdapter adapter = new ChallengeProgressAdapter(this, progressSet);
            // The adapter gets the progress count in addition to the list.
            adapter.setProgress(progress);
            gvProgress.setVisibility(View.VISIBLE);
            gvProgress.setAdapter(adapter);

            cvPlusOneDay.setVisibility(approvedAuto ? View.GONE : View.VISIBLE);
            if (notApproved) {
                cvPlusOneDay.setBackgroundResource(R.drawable.challenge_item_active);
                ivPlusOneDay.setImageResource(R.drawable.ic_challenge_plus_active);
                tvPlusOneDay.setTextColor(getResources().getColor(R.color.black_100));
            } else {
                cvPlusOneDay.setBackgroundResource(R.drawable.challenge_item_static);
                ivPlusOneDay.setImageResource(R.drawable.ic_challenge_plus_static);
                tvPlusOneDay.setTextColor(getResources().getColor(R.color.text_grey));
            }
            // Once the challenge has started, the action becomes Finish and the manual option is
            // hidden, since it only affects start.
            tvAction.setText(R.string.bn_finish);
            cvCheckboxManual.setVisibility(View.GONE);
        }
    }

}
