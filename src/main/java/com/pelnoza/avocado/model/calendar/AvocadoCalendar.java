/*
 * Builds a month grid for the calendar screen. It wraps a java.util.Calendar that points at the
 * month being shown, and build turns that month into whole weeks of Cells, with the tail of the
 * previous month before it and the start of the next month after it. The constructor resolves the
 * database row id of today. build fills each day with its water, lesson and challenge stats,
 * limited to rows whose pk is no greater than today's, and then calls activate. The navigation
 * methods move the wrapped Calendar and rebuild, so getCells and getActiveCell are null until
 * build has run.
 */
package com.pelnoza.avocado.model.calendar;

import com.pelnoza.avocado.util.Query;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class AvocadoCalendar {
    public static final int DAYS_IN_WEEK = 7;
    /**
     * Used twice in the offset formula so that Monday becomes column 0, and also as the 1-based
     * start when numbering days.
     */
    private static final int DAY_OF_WEEK_OFFSET = 1;
    /**
     * A mutable cursor: build, activate and moveDate change it, so getDay/getMonth/getYear report
     * the shown position, which is not always today.
     */
    private final Calendar calendar;
    /**
     * Fixed at construction to today's row id and never changed by navigation.
     */
    private final String currentId;
    private ArrayList<Cell> cells;
    private Cell activeCell;

    public AvocadoCalendar() {
        calendar = Calendar.getInstance();
        currentId = getId(getDay(), getMonth(), getYear());
    }

    /**
     * Find-or-create: returns the pk of the row for this date. If the select yields an empty
     * string, it inserts the row first and selects again. Inside this class month comes from
     * Calendar.MONTH, so January is stored as 0.
     */
    public static String getId(int day, int month, int year) {
        String selectQuery = " select pk from calendar where `day` = ? and `month` = ? and `year` = ?";
        String[] params = new String[]{
                String.valueOf(day),
                String.valueOf(month),
                String.valueOf(year)
        };
        String calendarId = Query.get().getRecord(selectQuery, params);

        if (calendarId.isEmpty()) {
            String insertQuery = " insert into calendar(`day`, `month`, `year`) values(?, ?, ?)";
            Query.get().execute(insertQuery, params);

            calendarId = Query.get().getRecord(selectQuery, params);
        }

        return calendarId;
    }

    public void build() {
        // Both values are read before the cursor moves to the 1st; currentDay is restored at the
        // end through activate.
        int currentMonthSize = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        //get offset
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Maps Calendar's Sunday=1..Saturday=7 so that Monday is column 0. A month that starts on
        // Wednesday (4) gives (4+7-2)%7 = 2 leading cells, and one that starts on Sunday (1) gives
        // 6.
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) + DAYS_IN_WEEK - DAY_OF_WEEK_OFFSET - DAY_OF_WEEK_OFFSET) % DAYS_IN_WEEK;

        //get previous month days
        calendar.add(Calendar.MONTH, -1);
        // The cursor steps back only to read the previous month's length, then returns. Because
        // the day is the 1st, the round trip lands on the same date.
        int previousMonthSize = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.MONTH, 1);

        //init calendar board
        int additionalRow = (currentMonthSize + offset) % DAYS_IN_WEEK == 0 ? 0 : 1;
        // Rounds up to whole weeks: 31 days with offset 2 gives 33, which is 4 full rows plus 1
        // partial row, so 5 rows and 35 cells.
        int rowsCount = (currentMonthSize + offset) / DAYS_IN_WEEK + additionalRow;
        int cellsCount = DAYS_IN_WEEK * rowsCount;
        initCells(cellsCount);

        //fill previous month
        for (int i = 0; i < offset; i++) {
            Cell cell = cells.get(i);
            // Leading cells count up to the previous month's last day: with offset 2 and a 30-day
            // previous month they read 29 and 30.
            cell.setDay(previousMonthSize - offset + i + 1);
            cell.setOutRanged();
        }

        //fill current month
        HashMap<String, String[]> monthMap = getMonthMap();
        // Each day of the shown month gets its own cell; a day with no map entry keeps the Cell
        // defaults, so calendarId is 0 and hardestLesson is -1.
        for (int i = 0; i < currentMonthSize; i++) {
            Cell cell = cells.get(i + offset);
            cell.setDay(i + DAY_OF_WEEK_OFFSET);

            // Map keys are day numbers as strings, matching the first column of the month query.
            String key = String.valueOf(i + DAY_OF_WEEK_OFFSET);
            if (monthMap.containsKey(key)) {
                String[] row = monthMap.get(key);
                if (row == null) throw new AssertionError();

                // Columns 1..4 are the calendar pk, water volume, highest lesson difficulty and
                // highest challenge progress. The query's ifnull defaults (0, -1, 0) keep each
                // stat column non-null for parseInt.
                cell.setCalendarId(Integer.parseInt(row[1]));
                cell.setWaterDrank(Integer.parseInt(row[2]));
                cell.setHardestLesson(Integer.parseInt(row[3]));
                // Any positive challenge progress counts as having challenges.
                cell.setHasChallenges(Integer.parseInt(row[4]) > 0);
            }
        }

        //fill next month
        for (int i = currentMonthSize + offset; i < cells.size(); i++) {
            Cell cell = cells.get(i);
            // Trailing cells start again from 1, so the first cell after the month's last day
            // shows 1.
            cell.setDay(i - currentMonthSize - offset + DAY_OF_WEEK_OFFSET);
            cell.setOutRanged();
        }

        // Puts the cursor back on the day read before it moved to the 1st, and picks the active
        // cell.
        activate(currentDay);
    }

    private void initCells(int size) {
        cells = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            cells.add(new Cell());
        }
    }

    /**
     * Returns the shown month's calendar rows keyed by day. Each row is joined with that day's
     * water volume, highest lesson difficulty and highest challenge progress. Rows whose pk is
     * above currentId are left out.
     */
    private HashMap<String, String[]> getMonthMap() {
        String month = String.valueOf(getMonth());
        String year = String.valueOf(getYear());
        // The same subquery limits all three joined tables to this month's calendar rows. month
        // and year are ints, so they go into the SQL text directly, while the outer where clause
        // uses bound parameters.
        String filter = "( select pk from calendar where `month` = " + month + " and `year` = " + year + ")";
        String query = String.format(
                " select `day`," +
                "        calendar.pk," +
                "        ifnull(waterStats.volume, 0)," +
                "        ifnull(lessonsStats.hardestLesson, -1)," +
                "        ifnull(challengesStats.maxProgress, 0)" +
                " from calendar" +
                " left join (" +
                "        select calendar_id, water.volume volume" +
                "        from water" +
                "        where calendar_id in %s" +
                "    ) waterStats" +
                " on calendar.pk = waterStats.calendar_id" +
                " left join (" +
                "        select calendar_id, max(lessons.difficulty) hardestLesson" +
                "        from lessons" +
                "        where calendar_id in %s" +
                "        group by calendar_id" +
                "    ) lessonsStats" +
                " on calendar.pk = lessonsStats.calendar_id" +
                " left join (" +
                "        select calendar_id, max(challenges.progress) maxProgress" +
                "        from challenges" +
                "        where calendar_id in %s" +
                "        group by calendar_id" +
                "    ) challengesStats" +
                " on calendar.pk = challengesStats.calendar_id" +
                " where `month` = ? and `year` = ? and calendar.pk <= ?", filter, filter, filter);
        // These bind, in order, to the three ? in the outer where clause: month, year, then
        // today's pk as the upper bound.
        String[] params = new String[]{month, year, currentId};
        ArrayList<String[]> dataset = Query.get().getDataset(query, params);

        HashMap<String, String[]> map = new HashMap<>();
        for (String[] row : dataset) {
            // If two rows share a day, the later one replaces the earlier in the map.
            map.put(row[0], row);
        }

        return map;
    }

    /**
     * Moves the cursor to the given day and stores the matching in-month cell as activeCell. If no
     * in-month cell has that day, activeCell keeps its previous value.
     */
    public void activate(int day) {
        Calendar today = Calendar.getInstance();
        int todayDay = today.get(Calendar.DAY_OF_MONTH);
        // Checked so that the active flag, which the adapter underlines, goes only to the cell for
        // the real today, and only while the current month is shown.
        boolean isCurrentMonth = calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR);

        calendar.set(Calendar.DAY_OF_MONTH, day);

        for (Cell cell : cells) {
            // Every cell is reset first, so after navigation at most one in-month cell, today's,
            // is flagged.
            cell.setActive(false);

            if (!cell.isOutRanged() && cell.getDay() == day) {
                activeCell = cell;
            }

            if (isCurrentMonth && !cell.isOutRanged() && cell.getDay() == todayDay) {
                cell.setActive(true);
            }
        }
    }

    /**
     * These overloads also set the given day after changing month. The no-argument forms pass 0,
     * which keeps the cursor's current day.
     */
    public void setPreviousMonth(int day) {
        moveDate(-1, day);
    }

    public void setNextMonth(int day) {
        moveDate(1, day);
    }

    public void setPreviousMonth() {
        moveDate(-1, 0);
    }

    public void setNextMonth() {
        moveDate(1, 0);
    }

    /**
     * A day of 0 or less leaves the day of month to Calendar.add, which clamps it to the new
     * month's length, e.g. 31 March minus one month becomes the last day of February. Every move
     * rebuilds the grid.
     */
    private void moveDate(int month, int day) {
        if (month != 0) {
            calendar.add(Calendar.MONTH, month);
        }

        if (day > 0) {
            calendar.set(Calendar.DAY_OF_MONTH, day);
        }

        build();
    }

    public String getCurrentId() {
        return currentId;
    }

    /**
     * Returns the live list; each build replaces it with a new list, so a reference kept from
     * before a rebuild holds the old cells.
     */
    public ArrayList<Cell> getCells() {
        return cells;
    }

    public Cell getActiveCell() {
        return activeCell;
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getMonth() {
        // Zero-based, as in Calendar.MONTH: January is 0.
        return calendar.get(Calendar.MONTH);
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    /**
     * One grid square. Its setters are private, so only AvocadoCalendar fills it. hardestLesson
     * starts at -1 for no lesson, the same value as the query's ifnull default.
     */
    public static class Cell {
        private int day, calendarId, waterDrank, hardestLesson = -1;
        private boolean hasChallenges, outRanged, active;

        Cell() {
        }

        private void setDay(int day) {
            this.day = day;
        }

        private void setCalendarId(int calendarId) {
            this.calendarId = calendarId;
        }

        private void setWaterDrank(int waterDrank) {
            this.waterDrank = waterDrank;
        }

        private void setHardestLesson(int hardestLesson) {
            this.hardestLesson = hardestLesson;
        }

        private void setHasChallenges(boolean hasChallenges) {
            this.hasChallenges = hasChallenges;
        }

        private void setOutRanged() {
            this.outRanged = true;
        }

        private void setActive(boolean active) {
            this.active = active;
        }

        public int getDay() {
            return day;
        }

        public int getWaterDrank() {
            return waterDrank;
        }

        public int getHardestLesson() {
            return hardestLesson;
        }

        public boolean hasChallenges() {
            return hasChallenges;
        }

        public boolean isOutRanged() {
            return outRanged;
        }

        public boolean isActive() {
            return active;
        }

        /**
         * Loads this day's lessons by calendarId, in pk order. A cell never filled from the month
         * map, such as an out-of-range one, queries with id 0.
         */
        public ArrayList<CalendarLesson> getLessons() {
            String query = " select workout_id, difficulty, fatigue, exertion, pulse from lessons where calendar_id = ? order by pk";
            String[] params = new String[]{String.valueOf(calendarId)};
            ArrayList<String[]> dataset = Query.get().getDataset(query, params);

            ArrayList<CalendarLesson> lessons = new ArrayList<>();
            for (String[] row : dataset) {
                CalendarLesson lesson = new CalendarLesson();
                lesson.setWorkoutId(Integer.parseInt(row[0]));
                lesson.setDifficulty(Integer.parseInt(row[1]));
                lesson.setFatigue(Integer.parseInt(row[2]));
                lesson.setExertion(Integer.parseInt(row[3]));
                lesson.setPulse(Integer.parseInt(row[4]));
                lessons.add(lesson);
            }

            return lessons;
        }

        public ArrayList<CalendarChallenge> getChallenges() {
            // Only challenges with a positive state are returned, in pk order.
            String query = " select challenge_id, progress from challenges where calendar_id = ? and state > 0 order by pk";
            String[] params = new String[]{String.valueOf(calendarId)};
            ArrayList<String[]> dataset = Query.get().getDataset(query, params);

            ArrayList<CalendarChallenge> challengeDetails = new ArrayList<>();
            for (String[] row : dataset) {
                CalendarChallenge challenge = new CalendarChallenge();
                challenge.setChallengeId(Integer.parseInt(row[0]));
                challenge.setProgress(Integer.parseInt(row[1]));
                challengeDetails.add(challenge);
            }

            return challengeDetails;
        }
    }

    /**
     * Value holder for one lesson row; its private setters let only the enclosing calendar write
     * it.
     */
    public static class CalendarLesson {
        private int workoutId, difficulty, fatigue, exertion, pulse;

        private void setWorkoutId(int workoutId) {
            this.workoutId = workoutId;
        }

        private void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        private void setFatigue(int fatigue) {
            this.fatigue = fatigue;
        }

        private void setExertion(int exertion) {
            this.exertion = exertion;
        }

        private void setPulse(int pulse) {
            this.pulse = pulse;
        }

        public int getWorkoutId() {
            return workoutId;
        }

        public int getDifficulty() {
            return difficulty;
        }

        public int getFatigue() {
            return fatigue;
        }

        public int getExertion() {
            return exertion;
        }

        public int getPulse() {
            return pulse;
        }
    }

    /**
     * Value holder for one challenge row, written only by the enclosing calendar through its
     * private setters.
     */
    public static class CalendarChallenge {
        private int challengeId, progress;

        private void setChallengeId(int challengeId) {
            this.challengeId = challengeId;
        }

        private void setProgress(int progress) {
            this.progress = progress;
        }

        public int getChallengeId() {
            return challengeId;
        }

        public int getProgress() {
            return progress;
        }
    }
}
