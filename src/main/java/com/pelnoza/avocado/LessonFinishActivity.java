/*
 * Collects the user's rating after a lesson. Fatigue and exertion are each picked from three
 * tappable options held in a StatsItem, and a pulse value is typed into a field. Pressing continue
 * checks all three: it highlights any missing entry and shows the error text, or else writes the
 * values onto the shared Lesson, saves it and opens the calendar. Taps on the bottom menu first
 * show a lesson alert dialog, and its dismissal code picks the screen to open. A pausable
 * 60-second AvocadoTimer is prepared in onCreate, prepared again each time it finishes, and
 * finished in onDestroy.
 */
package com.pelnoza.avocado;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnoza.avocado.model.BottomMenu;
import com.pelnoza.avocado.model.Header;
import com.pelnoza.avocado.model.workouts.AvocadoTimer;
import com.pelnoza.avocado.model.workouts.Lesson;
import com.pelnoza.avocado.util.App;

public class LessonFinishActivity extends BaseActivity {

    /**
     * These codes are passed to App.getLessonAlertDialog and come back to onDialogDismiss, where
     * each one maps to one destination screen.
     */
    private static final int CODE_HOME = 1;
    private static final int CODE_CALENDAR = 2;
    private static final int CODE_NOTIFICATIONS = 3;
    private static final int CODE_PROFILE = 4;

    private TextView tvError;
    private StatsItem statsFatigue;
    private StatsItem statsExertion;
    private ViewGroup containerPulse;
    private EditText edPulse;
    AvocadoTimer avocadoTimer;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lesson_finish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Lesson lesson = Lesson.get();
        new Header(this).withImage(R.drawable.avocado_workout).withCaption(lesson.getWorkout().getName()).build();
        BottomMenu bottomMenu = new BottomMenu(this).withActiveIndex(MENU_HOME).build(false);

        statsFatigue = new StatsItem(get(R.id.cvFatigue), get(R.id.cvFatigueGroup));
        statsExertion = new StatsItem(get(R.id.cvExertion), get(R.id.cvExertionGroup));
        containerPulse = get(R.id.cvPulse);
        edPulse = get(R.id.edPulse);
        tvError = get(R.id.tvError);

        // The menu items never navigate directly. Each opens the alert, and the screen change
        // happens only in onDialogDismiss.
        bottomMenu.get(MENU_HOME).setOnClickListener((v) -> showAlert(CODE_HOME));
        bottomMenu.get(MENU_CALENDAR).setOnClickListener((v) -> showAlert(CODE_CALENDAR));
        bottomMenu.get(MENU_NOTIFICATIONS).setOnClickListener((v) -> showAlert(CODE_NOTIFICATIONS));
        bottomMenu.get(MENU_PROFILE).setOnClickListener((v) -> showAlert(CODE_PROFILE));

        TextView tvContinue = get(R.id.tvContinue);
        tvContinue.setTypeface(App.getFontSemiBold());

        tvContinue.setOnClickListener((v) -> saveLessonData());

        avocadoTimer = new AvocadoTimer(this);
        avocadoTimer.setCanPause(true);
        avocadoTimer.setDuration(60);
        avocadoTimer.prepare(false);
    }

    @Override
    public void onDestroy() {
        avocadoTimer.finish();
        super.onDestroy();
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog, int code) {
        // Codes outside the four listed fall through the switch, so the user stays on this screen.
        switch (code) {
            case CODE_HOME:
                start(HomeActivity.class, true);
                break;
            case CODE_CALENDAR:
                start(CalendarActivity.class, true);
                break;
            case CODE_NOTIFICATIONS:
                start(NotificationsActivity.class, true);
                break;
            case CODE_PROFILE:
                start(ProfileActivity.class, true);
                break;
        }
    }


    @Override
    public void onAvocadoTimerFinish() {
        // The timer is prepared again with the same argument used in onCreate each time it
        // finishes.
        avocadoTimer.prepare(false);
    }

    private void showAlert(int code) {
        App.getLessonAlertDialog(this, code).show();
    }


    private void saveLessonData() {
        String userPulse = edPulse.getText().toString();
        // Leading zeros are stripped, so "072" is checked as "72". An input of "0" or "00" becomes
        // empty and fails the length check below.
        userPulse = userPulse.replaceFirst("^0+", "");

        // Old error marks are cleared first, so after each press only the fields that are still
        // invalid stay highlighted.
        setNormalState();

        boolean error = false;

        // radioValue becomes 0, 1 or 2 once an option is tapped. A negative value is read here as
        // no choice made.
        if (statsFatigue.radioValue < 0) {
            markAsError(statsFatigue.container);
            error = true;
        }

        if (statsExertion.radioValue < 0) {
            markAsError(statsExertion.container);
            error = true;
        }

        // At least two digits must remain after stripping: "7" fails and "65" passes. No upper
        // limit is checked.
        if (userPulse.length() < 2) {
            markAsError(containerPulse);
            error = true;
        }

        if (error) tvError.setVisibility(View.VISIBLE);
        else {
            // The three values are set on the shared Lesson singleton through chained setters, and
            // then save() is called on it.
            Lesson.get().withFatigue(statsFatigue.radioValue).withExertion(statsExertion.radioValue)
                    .withPulse(Integer.parseInt(userPulse)).save();

            start(CalendarActivity.class, true, false);
        }
    }

    private void setNormalState() {
        markAsNormal(statsFatigue.container);
        markAsNormal(statsExertion.container);
        markAsNormal(containerPulse);
        tvError.setVisibility(View.INVISIBLE);
    }

    /**
     * The container's first child is used as its error marker. It is shown here and hidden again
     * in markAsNormal.
     */
    private void markAsError(ViewGroup statsContainer) {
        statsContainer.setBackgroundResource(R.drawable.bg_error);
        statsContainer.getChildAt(0).setVisibility(View.VISIBLE);
    }

    private void markAsNormal(ViewGroup statsContainer) {
        statsContainer.setBackgroundResource(R.drawable.bg_entry_sand);
        statsContainer.getChildAt(0).setVisibility(View.INVISIBLE);
    }


    /**
     * Pairs a rating container with the first three children of its option group. A child's
     * position is the value it stores, so tapping the third child gives radioValue 2.
     */
    private static class StatsItem {

        private final ViewGroup container;
        private final View[] radioButtons;
        private int radioValue;

        StatsItem(ViewGroup container, ViewGroup radioGroup) {
            this.container = container;
            this.radioButtons = new View[]{
                    getRadioButton(radioGroup, 0), getRadioButton(radioGroup, 1), getRadioButton(radioGroup, 2)
            };
            this.radioValue = App.UNDEFINED;
        }

        /**
         * The click listener is bound while each child is collected, so the captured index is
         * exactly what selectRadioButton stores.
         */
        private View getRadioButton(ViewGroup radioGroup, int index) {
            View radioButton = radioGroup.getChildAt(index);
            radioButton.setOnClickListener((v) -> selectRadioButton(index));
            return radioButton;
        }

        private void selectRadioButton(int index) {

            // All three backgrounds are reset before the tapped one is highlighted, so only one
            // option looks active at a time.
            for (View radioButton : radioButtons) {
                radioButton.setBackgroundResource(R.drawable.lesson_result_static);
            }

            radioButtons[index].setBackgroundResource(R.drawable.lesson_result_active);
            radioValue = index;
        }
    }
}
