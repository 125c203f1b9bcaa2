/*
 * Describes one challenge and stores its day-by-day progress in the challenges table, one row per
 * day keyed by challenge_id and calendar_id. start writes a row for each day of the duration with
 * progress 1..duration. getProgress and approveProgress read and update today's row.
 * getProgressSet returns the day states for the grid, and finish deletes today's and later rows.
 * Today's row is found through AvocadoCalendar.getCurrentId, and the table is reached through the
 * shared Query.get() instance.
 */
package com.pelnoza.avocado.model.challenges;

import com.pelnoza.avocado.model.calendar.AvocadoCalendar;
import com.pelnoza.avocado.model.notifications.Notifications;
import com.pelnoza.avocado.util.Query;

import java.util.ArrayList;
import java.util.Calendar;

public class Challenge {

    /**
     * The state column stores these text values. NOT_APPROVED marks a day still waiting for the
     * user to confirm it. APPROVED_AUTO is written up front when a challenge starts without manual
     * approval.
     */
    public static final String NOT_APPROVED = "0";
    public static final String APPROVED_MANUALLY = "1";
    public static final String APPROVED_AUTO = "2";

    private final int id;
    private int icon;
    private int name;
    private int details;
    private int fullName;
    private int statsString;
    private int duration;

    public Challenge(int id) {
        this.id = id;
    }

    public Challenge withIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public Challenge withName(int name) {
        this.name = name;
        return this;
    }

    public Challenge withDetails(int details) {
        this.details = details;
        return this;
    }

    public Challenge withFullName(int fullName) {
        this.fullName = fullName;
        return this;
    }

    public Challenge withStatsString(int statsString) {
        this.statsString = statsString;
        return this;
    }

    public Challenge withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Returns today's day number within the running challenge. For example, on the third day of a
     * run started two days ago, today's row holds progress 3.
     */
    public int getProgress() {
        AvocadoCalendar avocadoCalendar = new AvocadoCalendar();
        String calendarId = avocadoCalendar.getCurrentId();
        
        String query = " select progress " +
                "from challenges " +
                " where challenge_id = ? " +
                "and calendar_id = ?";
        String[] params = new String[]{String.valueOf(id), calendarId};

        String progress = Query.get().getRecord(query, params);

        // An empty result means there is no row for today, so the challenge is not running today;
        // this is reported as 0.
        return progress.isEmpty() ? 0 : Integer.parseInt(progress);
    }

    /**
     * Marks only today's row as confirmed. Earlier and later rows keep the state they already
     * have.
     */
    public void approveProgress() {
        AvocadoCalendar avocadoCalendar = new AvocadoCalendar();
        String calendarId = avocadoCalendar.getCurrentId();
        
        String query = " update challenges " +
                "set state = ? " +
                "where challenge_id = ? " +
                "and calendar_id = ?";
        String[] params = new String[]{APPROVED_MANUALLY, String.valueOf(id), calendarId};

        Query.get().execute(query, params);
    }

    /**
     * Builds the grid states for the latest run of this challenge. The window covers the last
     * duration rows by pk, ordered by day number. Any day after the given progress is reported as
     * NOT_APPROVED regardless of its stored state.
     */
    public ArrayList<String> getProgressSet(int progress) {
        String query = " select max(pk) from challenges where challenge_id = " + id;

        String pk = Query.get().getRecord(query);
        int maxPk = Integer.parseInt(pk);
        // With maxPk 40 and duration 10, the window is pk 31 to 40, which assumes the latest run's
        // rows take the highest consecutive pks.
        int minPk = maxPk - duration + 1;

        // The case expression returns the integer 0, which the list-building code compares to
        // NOT_APPROVED ("0"). Ordering by progress makes list index i hold day i+1, which is what
        // ChallengeProgressAdapter expects.
        query = " select case when progress > ?" +
                "        then 0" +
                "        else state" +
                "        end" +
                " from challenges" +
                " where challenge_id = ? " +
                "  and pk >= ?" +
                " and pk <= ?" +
                " order by progress";

        String[] params = new String[]{
                String.valueOf(progress),
                String.valueOf(id),
                String.valueOf(minPk),
                String.valueOf(maxPk)};

        return Query.get().getDataColumn(query, params);
    }

    /**
     * Inserts duration rows starting today. With manualApprove every day starts as NOT_APPROVED;
     * without it every day is APPROVED_AUTO. Notifications are started only after all rows are
     * written.
     */
    public void start(boolean manualApprove) {
        Calendar calendar = Calendar.getInstance();

        for (int i = 0; i < duration; i++) {
            int day = calendar.get(Calendar.DATE);
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            // The id is built from the calendar's current day, month and year. Calendar.MONTH is
            // zero-based, so getId receives it that way.
            String calendarId = AvocadoCalendar.getId(day, month, year);

            String query = "insert into challenges (" +
                    "        challenge_id," +
                    "        calendar_id," +
                    "        progress," +
                    "        state) values(?, ?, ?, ?)";

            String[] params = new String[]{
                    String.valueOf(id), calendarId, String.valueOf(i + 1),
                    manualApprove ? NOT_APPROVED : APPROVED_AUTO};

            Query.get().execute(query, params);
            // Calendar.add rolls over month and year ends, so a run started on the 28th continues
            // into the next month correctly.
            calendar.add(Calendar.DATE, 1);
        }

        Notifications.onChallengeStart(id);
    }

    public void finish() {
        AvocadoCalendar avocadoCalendar = new AvocadoCalendar();
        String calendarId = avocadoCalendar.getCurrentId();
        
        // The ">=" comparison removes today's row and every later planned day. Past rows stay in
        // the table, so completed days are still there after finishing.
        String query = " delete from challenges " +
                "where challenge_id = ? " +
                "and calendar_id >= ?";
        String[] params = new String[]{String.valueOf(id), calendarId};

        Query.get().execute(query, params);

        Notifications.onChallengeFinish(id);
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public int getName() {
        return name;
    }

    public int getDetails() {
        return details;
    }

    public int getFullName() {
        return fullName;
    }

    public int getStatsString() {
        return statsString;
    }

    public int getDuration() {
        return duration;
    }
}
