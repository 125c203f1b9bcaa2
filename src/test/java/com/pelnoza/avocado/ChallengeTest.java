/*
 * Robolectric tests of challenges. One test drives the challenge screen, opened from the first
 * category's screen, through start, manual approval of a day and finish, checking the database and
 * the cards after each step. The other tests call Challenge directly on rows seeded into the
 * challenges table. The water field holds the screen opened from the first category row, which the
 * card helper reads.
 */
package com.pelnoza.avocado;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnoza.avocado.model.calendar.AvocadoCalendar;
import com.pelnoza.avocado.model.challenges.Challenge;
import com.pelnoza.avocado.model.challenges.Challenges;
import com.pelnoza.avocado.util.Query;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {
    private Activity home;
    private Activity water;

    @Before
    public void openHome() throws Exception {
        Host.reset();
        home = Host.launchSubscribed("Ann", "pl");
    }

    /**
     * The index-th card in the challenges container of that screen; water must be opened first.
     */
    private View card(int index) {
        return ((ViewGroup) water.findViewById(R.id.cvChallenges)).getChildAt(index);
    }

    private static int drawable(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Stores challenge 2 as started days ago, each day in the state, so that today is day days + 1.
     * The days get their calendar rows in date order, as they do when the app runs every day.
     */
    private static void startedDaysAgo(int days, String state) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -days);
        // Always writes ten rows, one a day starting days ago, with progress 1 to 10, so rows
        // after today already exist; days = 2 puts progress 3 on today.
        for (int i = 0; i < 10; i++) {
            String id = AvocadoCalendar.getId(day.get(Calendar.DATE), day.get(Calendar.MONTH), day.get(Calendar.YEAR));
            Query.get().execute("insert into challenges (challenge_id, calendar_id, progress, state) values (2, ?, ?, ?)",
                    new String[]{id, String.valueOf(i + 1), state});
            day.add(Calendar.DATE, 1);
        }
    }

    @Test
    public void aManualChallengeStartsIsApprovedAndFinishes() throws Exception {
        water = Host.tapRow(home, R.id.lvCategories, 0);
        // The first category's screen lists three challenge cards, and the first one offers a
        // start button.
        assertEquals(3, ((ViewGroup) water.findViewById(R.id.cvChallenges)).getChildCount());
        assertEquals(View.VISIBLE, card(0).findViewById(R.id.cvStart).getVisibility());
        card(0).performClick();
        Activity challenge = Host.open(Host.waitForStartedActivity());

        ListView steps = challenge.findViewById(R.id.lvDescription);
        View header = shadowOf(steps).getHeaderViews().get(0);
        assertEquals(challenge.getString(R.string.challenges_full_name_01),
                ((TextView) header.findViewById(R.id.tvChallengeName)).getText().toString());
        // ListView counts its header too: one header plus four description rows.
        assertEquals(1 + 4, steps.getCount());
        challenge.findViewById(R.id.cvCheckboxManual).performClick();
        assertEquals(R.drawable.challenge_checkbox_on, drawable(challenge.findViewById(R.id.ivCheckboxManual)));

        TextView action = challenge.findViewById(R.id.tvAction);
        action.performClick();

        assertEquals(challenge.getString(R.string.bn_finish), action.getText().toString());
        // Starting writes ten rows for challenge 1, all in state 0, and two notifications with
        // agent 3.
        assertEquals("10", Query.get().getRecord("select count(*) from challenges where challenge_id = 1 and state = 0"));
        assertEquals("2", Query.get().getRecord("select count(*) from notifications where agent = 3"));
        GridView grid = header.findViewById(R.id.gvProgress);
        assertEquals(10, grid.getCount());
        // Day one is active before approval and done after the plus-one-day tap.
        assertEquals(R.drawable.challenge_item_active, shadowOf(grid.getAdapter().getView(0, null, grid).getBackground()).getCreatedFromResId());
        View plusOneDay = header.findViewById(R.id.cvPlusOneDay);
        assertEquals(View.VISIBLE, plusOneDay.getVisibility());
        assertEquals(R.drawable.ic_challenge_plus_active, drawable(header.findViewById(R.id.ivPlusOneDay)));

        plusOneDay.performClick();

        assertEquals(R.drawable.ic_challenge_plus_static, drawable(header.findViewById(R.id.ivPlusOneDay)));
        assertEquals(R.drawable.challenge_item_done, shadowOf(grid.getAdapter().getView(0, null, grid).getBackground()).getCreatedFromResId());
        // comeBack restarts the card screen, so card 0 now shows its progress as 1 of 10.
        Host.comeBack(water);
        assertEquals(View.VISIBLE, card(0).findViewById(R.id.cvProgress).getVisibility());
        assertEquals("1 of 10 days", ((TextView) card(0).findViewById(R.id.tvProgress)).getText().toString());

        // Tapping the action again finishes the challenge; since the approved day is today and not
        // a past day, no challenge rows remain, and its notifications are gone.
        action.performClick();
        assertEquals(challenge.getString(R.string.bn_start), action.getText().toString());
        assertEquals("0", Query.get().getRecord("select count(*) from challenges"));
        assertEquals("0", Query.get().getRecord("select count(*) from notifications where agent = 3"));
    }

    @Test
    public void anAutomaticChallengeNeedsNoApproval() {
        Challenge challenge = Challenges.get(3);
        challenge.start(false);
        assertEquals(1, challenge.getProgress());
        // Started with false, the first day is recorded as "2" at once and the other nine days as
        // "0".
        assertEquals(Arrays.asList("2", "0", "0", "0", "0", "0", "0", "0", "0", "0"), challenge.getProgressSet(1));
    }

    @Test
    public void theProgressSetHidesTheComingDaysAndFinishKeepsThePast() {
        startedDaysAgo(2, Challenge.APPROVED_MANUALLY);
        Challenge challenge = Challenges.get(2);
        assertEquals(3, challenge.getProgress());
        // Progress 3 makes the set show the first three days as "1" and the seven coming days as
        // "0", though those rows hold progress 4 to 10.
        assertEquals(Arrays.asList("1", "1", "1", "0", "0", "0", "0", "0", "0", "0"), challenge.getProgressSet(3));

        challenge.finish();

        assertEquals(0, challenge.getProgress());
        // Finishing keeps only the two days before today, with progress 1 and 2, and drops today
        // and the days ahead.
        assertEquals(Arrays.asList("1", "2"), Query.get().getDataColumn("select progress from challenges order by progress"));
    }
}
