/*
 * Robolectric tests of the calendar. One test seeds last month's lessons, water and challenges
 * into the database, opens the calendar from Home, and checks cell backgrounds, the day's stats,
 * the hint and taps on greyed days. The other tests call AvocadoCalendar directly: how its grid
 * lays out weeks from Monday and how months roll over the end of a year. Before each test,
 * Host.reset drops the app's singletons, and the app is launched for a subscribed user named Ann
 * with SIM country pl.
 */
package com.pelnoza.avocado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.pelnoza.avocado.model.calendar.AvocadoCalendar;
import com.pelnoza.avocado.util.Query;
import com.pelnoza.avocado.util.enums.StringEnums;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    private Activity home;

    @Before
    public void openHome() throws Exception {
        Host.reset();
        home = Host.launchSubscribed("Ann", "pl");
    }

    /**
     * The calendar row of a day of last month, made before today's as when the app ran that day.
     */
    private static String lastMonth(int day) {
        Calendar month = Calendar.getInstance();
        // The day is set to 1 first, so the result is the first of last month whatever today's
        // date is.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, -1);
        // Calendar.MONTH is zero-based and goes to getId unchanged.
        return AvocadoCalendar.getId(day, month.get(Calendar.MONTH), month.get(Calendar.YEAR));
    }

    private static void insert(String sql, String... values) {
        Query.get().execute(sql, values);
    }

    private static int background(View cell) {
        // The resource id that the background drawable was made from, as Robolectric's shadow
        // records it.
        return shadowOf(cell.getBackground()).getCreatedFromResId();
    }

    @Test
    public void theMonthShowsLessonsWaterAndChallengesAndADaysStats() throws Exception {
        // These are days 10 to 13 of last month: day 11 gets water and a challenge, and day 13
        // gets a lesson and water.
        String hard = lastMonth(10), water = lastMonth(11), challenge = lastMonth(12), both = lastMonth(13);
        insert("insert into lessons (calendar_id, workout_id, difficulty, fatigue, exertion, pulse) values (?, 2, 2, 0, 2, 160)", hard);
        insert("insert into lessons (calendar_id, workout_id, difficulty, fatigue, exertion, pulse) values (?, 1, 0, 2, 0, 90)", both);
        insert("insert into water (calendar_id, volume) values (?, 1400)", water);
        insert("insert into water (calendar_id, volume) values (?, 600)", both);
        insert("insert into challenges (challenge_id, calendar_id, progress, state) values (3, ?, 3, 2)", water);
        insert("insert into challenges (challenge_id, calendar_id, progress, state) values (3, ?, 4, 2)", challenge);
        home.findViewById(R.id.cvMenuCalendar).performClick();
        Activity calendar = Host.open(Host.waitForStartedActivity());
        Calendar today = Calendar.getInstance();
        GridView grid = calendar.findViewById(R.id.gvCalendar);
        // Today is found as the first cell whose text is today's day number.
        int todayPosition = new ArrayList<>(cells(grid)).indexOf(String.valueOf(today.get(Calendar.DAY_OF_MONTH)));
        TextView todayCell = (TextView) grid.getAdapter().getView(todayPosition, null, grid);
        assertTrue((todayCell.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);

        calendar.findViewById(R.id.ivArrowLeft).performClick();

        // offset is the index of day 1, so day d sits at offset + d - 1; for example, day 10 is at
        // offset + 9.
        int offset = cells(grid).indexOf("1");
        // Day 10, with its single lesson, expects the hard cell; day 11 (water and challenge) the
        // water cell; day 12 the challenge cell; day 13 (lesson and water) the standard cell; and
        // day 14, with no rows, the empty cell.
        assertEquals(R.drawable.calendar_cell_hard, background(grid.getAdapter().getView(offset + 9, null, grid)));
        assertEquals(R.drawable.calendar_cell_water, background(grid.getAdapter().getView(offset + 10, null, grid)));
        assertEquals(R.drawable.calendar_cell_challenge, background(grid.getAdapter().getView(offset + 11, null, grid)));
        assertEquals(R.drawable.calendar_cell_standard, background(grid.getAdapter().getView(offset + 12, null, grid)));
        assertEquals(R.drawable.calendar_cell_empty, background(grid.getAdapter().getView(offset + 13, null, grid)));

        shadowOf(grid).performItemClick(offset + 12);
        ViewGroup stats = calendar.findViewById(R.id.cvStats);
        // Day 13 lists two cards: its lesson with workout 1 and pulse 90, then its 600 ml of
        // water.
        assertEquals(2, stats.getChildCount());
        assertEquals(calendar.getString(R.string.workouts_name_01),
                ((TextView) stats.getChildAt(0).findViewById(R.id.tvWorkoutName)).getText().toString());
        assertEquals("Pulse 90: good", ((TextView) stats.getChildAt(0).findViewById(R.id.tvPulse)).getText().toString());
        assertEquals("Water: 600 ml", ((TextView) stats.getChildAt(1).findViewById(R.id.tvWater)).getText().toString());
        shadowOf(grid).performItemClick(offset + 11);
        // Day 12's only row is challenge 3 at progress 4, which is shown as day 4.
        assertEquals("Evening walk: day 4",
                ((TextView) stats.getChildAt(0).findViewById(R.id.tvChallenge)).getText().toString());
        assertTrue(((TextView) calendar.findViewById(R.id.tvDate)).getText().toString().startsWith("12 "));

        View hint = calendar.findViewById(R.id.cvHint);
        calendar.findViewById(R.id.ivInfo).performClick();
        assertEquals(View.VISIBLE, hint.getVisibility());
        hint.performClick();
        assertEquals(View.INVISIBLE, hint.getVisibility());

        // a greyed day opens its month: the month before (first row) or after (last row)
        Calendar shown = Calendar.getInstance();
        shown.set(Calendar.DAY_OF_MONTH, 1);
        shown.add(Calendar.MONTH, -1);
        // Only a 28-day month that starts on a Monday fills its rows with no greyed cell, so day 1
        // then appears only at index 0, and the test steps one more month back, to a month that
        // has leading greyed days.
        if (cells(grid).indexOf("1") == 0 && cells(grid).lastIndexOf("1") == 0) {
            calendar.findViewById(R.id.ivArrowLeft).performClick();
            shown.add(Calendar.MONTH, -1);
        }
        // Day 1 past index 0 means there are leading days of the month before, so the first cell
        // is tapped; otherwise the last cell, a day of the month after, is tapped.
        int greyed = cells(grid).indexOf("1") > 0 ? 0 : grid.getCount() - 1;
        shown.add(Calendar.MONTH, greyed == 0 ? -1 : 1);
        shadowOf(grid).performItemClick(greyed);
        // The header must then name the neighbouring month and its year, for example December of
        // the year before when the shown month is January.
        assertEquals(calendar.getString(R.string.calendar_month, calendar.getString(StringEnums.getMonthName(shown.get(Calendar.MONTH))),
                shown.get(Calendar.YEAR)), ((TextView) calendar.findViewById(R.id.tvMonth)).getText().toString());
    }

    private static ArrayList<String> cells(GridView grid) {
        ArrayList<String> days = new ArrayList<>();
        // Each cell is asked of the adapter with no recycled view and is read as a TextView.
        for (int i = 0; i < grid.getCount(); i++) {
            days.add(((TextView) grid.getAdapter().getView(i, null, grid)).getText().toString());
        }
        return days;
    }

    /**
     * A calendar moved from this month to the first month ahead whose first day falls on the day
     * of the week.
     */
    private static AvocadoCalendar monthStartingOn(int dayOfWeek) {
        AvocadoCalendar calendar = new AvocadoCalendar();
        calendar.build();
        Calendar first = Calendar.getInstance();
        first.set(calendar.getYear(), calendar.getMonth(), 1);
        // Steps forward one month at a time until the 1st falls on dayOfWeek.
        while (first.get(Calendar.DAY_OF_WEEK) != dayOfWeek) {
            calendar.setNextMonth(1);
            first.set(calendar.getYear(), calendar.getMonth(), 1);
        }
        return calendar;
    }

    @Test
    public void weeksStartOnMonday() {
        for (int dayOfWeek : new int[]{Calendar.MONDAY, Calendar.SUNDAY}) {
            AvocadoCalendar calendar = monthStartingOn(dayOfWeek);
            // Weeks begin on Monday, so a month starting on Monday has no leading cells and one
            // starting on Sunday has six.
            int offset = dayOfWeek == Calendar.MONDAY ? 0 : 6;
            ArrayList<AvocadoCalendar.Cell> cells = calendar.getCells();
            Calendar month = Calendar.getInstance();
            month.set(calendar.getYear(), calendar.getMonth(), 1);
            int length = month.getActualMaximum(Calendar.DAY_OF_MONTH);

            // Cells fill whole weeks, seven times the rounded-up count of rows: a 31-day month
            // starting on Sunday gives 7 * ((6 + 31 + 6) / 7) = 42 cells.
            assertEquals(7 * ((offset + length + 6) / 7), cells.size());
            assertEquals(1, cells.get(offset).getDay());
            // The day-1 cell is in range, and any cell before it is out of range.
            assertTrue(!cells.get(offset).isOutRanged() && (offset == 0 || cells.get(offset - 1).isOutRanged()));
            assertEquals(length, cells.get(offset + length - 1).getDay());
        }
    }

    @Test
    public void theNextMonthOfDecemberIsJanuary() {
        AvocadoCalendar calendar = new AvocadoCalendar();
        calendar.build();
        while (calendar.getMonth() != Calendar.DECEMBER) calendar.setNextMonth();
        int year = calendar.getYear();
        calendar.setNextMonth();
        assertEquals(Calendar.JANUARY, calendar.getMonth());
        assertEquals(year + 1, calendar.getYear());
        // Going back with 31 lands on December, with day 31 active and the year back to the
        // earlier one.
        calendar.setPreviousMonth(31);
        assertEquals(31, calendar.getActiveCell().getDay());
        assertEquals(year, calendar.getYear());
    }
}
