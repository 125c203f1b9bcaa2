/*
 * Shows a month grid of AvocadoCalendar cells with a list of the selected day's recorded activity
 * below it. Every month change goes through showCurrentMonth, whether it comes from the arrows or
 * from tapping a day outside the month. That method rebuilds the calendar, replaces the grid
 * adapter and reloads the stats. Tapping a day inside the month only marks that day active and
 * refreshes the grid. The calendar object holds the shown month and the active day, and the
 * adapter reads its cell list, so the adapter must be recreated or notified after each change.
 */
package com.pelnoza.avocado;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoza.avocado.model.BottomMenu;
import com.pelnoza.avocado.model.Header;
import com.pelnoza.avocado.model.calendar.AvocadoCalendar;
import com.pelnoza.avocado.model.calendar.CalendarAdapter;
import com.pelnoza.avocado.model.challenges.Challenge;
import com.pelnoza.avocado.model.challenges.Challenges;
import com.pelnoza.avocado.model.workouts.Workout;
import com.pelnoza.avocado.model.workouts.Workouts;
import com.pelnoza.avocado.util.App;
import com.pelnoza.avocado.util.enums.BackgroundEnums;
import com.pelnoza.avocado.util.enums.IconEnums;
import com.pelnoza.avocado.util.enums.StringEnums;
import com.pelnoza.avocado.view.StaticGridView;

import java.util.ArrayList;

public class CalendarActivity extends BaseActivity {

    /**
     * Holds the shown month and the active day; build() regenerates its cells.
     */
    private AvocadoCalendar calendar;
    /**
     * showCurrentMonth replaces this each time the cells are rebuilt; onCalendarClick only
     * notifies it.
     */
    private CalendarAdapter adapter;
    private TextView tvMonth, tvDate;
    private ViewGroup cvStats;
    private StaticGridView gvCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new Header(this)
                .withImage(R.drawable.avocado_calendar)
                .withCaption(R.string.caption_calendar)
                .build();

        new BottomMenu(this)
                .withActiveIndex(MENU_CALENDAR)
                .build();

        calendar = new AvocadoCalendar();
        tvMonth = get(R.id.tvMonth);
        tvDate = get(R.id.tvDate);
        cvStats = get(R.id.cvStats);
        gvCalendar = get(R.id.gvCalendar);

        tvMonth.setTypeface(App.getFontSemiBold());

        View ivInfo = get(R.id.ivInfo);
        View cvHint = get(R.id.cvHint);
        get(R.id.ivArrowLeft).setOnClickListener(v -> showPreviousMonth());
        get(R.id.ivArrowRight).setOnClickListener(v -> showNextMonth());
        gvCalendar.setOnItemClickListener((parent, view, position, id) -> onCalendarClick(position));
        // Tapping the hint hides it with INVISIBLE, while the info button toggles between VISIBLE
        // and GONE; after INVISIBLE the next info tap shows the hint again, because INVISIBLE is
        // not VISIBLE.
        cvHint.setOnClickListener(v -> cvHint.setVisibility(View.INVISIBLE));
        ivInfo.setOnClickListener(v -> cvHint.setVisibility(cvHint.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));

        tvDate.setTypeface(App.getFontSemiBold());
        // Runs only after all views are found, because showCurrentMonth writes to tvMonth, tvDate
        // and gvCalendar.
        showCurrentMonth();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_calendar;
    }

    private void showPreviousMonth() {
        calendar.setPreviousMonth();
        showCurrentMonth();
    }

    private void showNextMonth() {
        calendar.setNextMonth();
        showCurrentMonth();
    }

    private void onCalendarClick(int position) {
        ArrayList<AvocadoCalendar.Cell> cells = calendar.getCells();
        // The grid position is used directly as an index into the calendar's cell list.
        AvocadoCalendar.Cell cell = cells.get(position);
        if (!cell.isOutRanged()) {
            // Only the active day changes and the month stays, so the existing adapter is notified
            // rather than rebuilt.
            calendar.activate(cell.getDay());
            adapter.notifyDataSetChanged();
            loadStats(cell.getDay(), calendar.getMonth(), calendar.getYear());
        } else {
            // out-of-range cells in the first row belong to the previous month
            if (position < AvocadoCalendar.DAYS_IN_WEEK) {
                // The first row holds positions 0 to DAYS_IN_WEEK - 1, so an out-of-range cell at
                // position 3 moves back a month and one at position 35 moves forward; the cell's
                // day is handed over with the change.
                calendar.setPreviousMonth(cell.getDay());
            } else {
                calendar.setNextMonth(cell.getDay());
            }
            showCurrentMonth();
        }
    }

    private void loadStats(int day, int month, int year) {

        // getMonthName yields a string resource, which getString turns into the month text for the
        // date line.
        tvDate.setText(getString(R.string.calendar_date, day, getString(StringEnums.getMonthName(month)), year));

        // Old rows are cleared first; without this, each tapped day would append its rows to the
        // previous day's stats.
        cvStats.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(this);

        // Reads the calendar's active cell rather than looking one up by day, so activate or build
        // must have run before this call.
        AvocadoCalendar.Cell cell = calendar.getActiveCell();

        ArrayList<AvocadoCalendar.CalendarLesson> lessons = cell.getLessons();
        ArrayList<AvocadoCalendar.CalendarChallenge> calendarChallenges = cell.getChallenges();
        int waterDrunk = cell.getWaterDrank();

        // The rows come in a fixed order: one per lesson, then an optional water row, then one per
        // challenge.
        for (AvocadoCalendar.CalendarLesson lesson: lessons) {
            // Inflating against cvStats with attachToRoot false gives the row the container's
            // layout params; addView attaches it later.
            ViewGroup cvStatsContainer = (ViewGroup) inflater.inflate(R.layout.item_list_stats_lesson, cvStats, false);
            ImageView ivFatigue = cvStatsContainer.findViewById(R.id.ivFatigue);
            TextView tvFatigue = cvStatsContainer.findViewById(R.id.tvFatigue);
            ImageView ivWorkout = cvStatsContainer.findViewById(R.id.ivWorkout);
            TextView tvWorkoutName = cvStatsContainer.findViewById(R.id.tvWorkoutName);
            TextView tvExertion = cvStatsContainer.findViewById(R.id.tvExertion);
            TextView tvPulse = cvStatsContainer.findViewById(R.id.tvPulse);
            ImageView ivStatHint = cvStatsContainer.findViewById(R.id.ivStatsHint);
            // The workout is looked up by the lesson's id to supply the icon and the name.
            Workout workout = Workouts.get(lesson.getWorkoutId());
            ivFatigue.setImageResource(IconEnums.getLessonResult(lesson.getFatigue()));
            tvFatigue.setText(StringEnums.getFatigueDescription(lesson.getFatigue()));
            ivWorkout.setImageResource(workout.getIcon());
            tvWorkoutName.setText(workout.getName());
            tvWorkoutName.setTypeface(App.getFontSemiBold());
            tvExertion.setText(StringEnums.getExertionDescription(lesson.getExertion()));
            // The pulse text is parsed as HTML, so any markup in it is rendered.
            tvPulse.setText(Html.fromHtml(StringEnums.getPulseDescription(lesson.getPulse())));
            ivStatHint.setImageResource(BackgroundEnums.getCalendarCell(lesson.getDifficulty()));
            cvStats.addView(cvStatsContainer);
        }

        // A day with a water value of 0 or less gets no water row.
        if (waterDrunk > 0) {
            ViewGroup cvStatsContainer = (ViewGroup) inflater.inflate(R.layout.item_list_stats_water, cvStats, false);
            TextView tvWater = cvStatsContainer.findViewById(R.id.tvWater);
            tvWater.setText(Html.fromHtml(getString(R.string.water_drank_description, waterDrunk)));
            cvStats.addView(cvStatsContainer);
        }

        for (AvocadoCalendar.CalendarChallenge calendarChallenge : calendarChallenges) {
            ViewGroup cvStatsContainer = (ViewGroup) inflater.inflate(R.layout.item_list_stats_challenge, cvStats, false);
            TextView tvChallenge = cvStatsContainer.findViewById(R.id.tvChallenge);
            ImageView ivChallenge = cvStatsContainer.findViewById(R.id.ivChallenge);
            Challenge challenge = Challenges.get(calendarChallenge.getChallengeId());
            // Each challenge supplies its own format string resource, which is filled with the
            // day's progress and rendered as HTML.
            int stringRes = challenge.getStatsString();
            int progress = calendarChallenge.getProgress();
            tvChallenge.setText(Html.fromHtml(getString(stringRes, progress)));
            ivChallenge.setImageResource(challenge.getIcon());
            cvStats.addView(cvStatsContainer);
        }
    }

    private void showCurrentMonth() {
        // build must run before day, month, year and cells are read, because the arrows and
        // out-of-range taps change the month first.
        calendar.build();
        int day = calendar.getDay();
        int month = calendar.getMonth();
        int year = calendar.getYear();
        tvMonth.setText(getString(R.string.calendar_month, getString(StringEnums.getMonthName(month)), year));
        // A fresh adapter wraps the rebuilt cell list instead of notifying the old one.
        adapter = new CalendarAdapter(this, calendar.getCells());
        gvCalendar.setAdapter(adapter);
        // The stats follow whichever day the calendar reports after building.
        loadStats(day, month, year);
    }
}
