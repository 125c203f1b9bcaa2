/*
 * Keeps in-app notifications as rows of a notifications table, each with an agent, an agent id, a
 * message index, a minute timestamp and a read flag. Scheduling methods insert future rows for
 * daily advice, water reminders and challenge milestones. A row counts as due, and becomes visible
 * in the list and unread checks, only once the current minute passes its timestamp. Water rows
 * also drive a single exact system alarm: getNextAlarmTime tops up tomorrow's reminders and picks
 * the next pending one, and the receiver re-arms the alarm after each delivery.
 */
package com.pelnoza.avocado.model.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.pelnoza.avocado.R;
import com.pelnoza.avocado.model.Entry;
import com.pelnoza.avocado.util.App;
import com.pelnoza.avocado.util.Options;
import com.pelnoza.avocado.util.Query;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class Notifications {
    /**
     * Time is counted in whole minutes since the epoch, so one hour is 60 and one day is 1440.
     * ONE_MINUTE instead holds the milliseconds in a minute and converts between the two scales.
     */
    private static final int ONE_HOUR = 60;
    private static final int ONE_DAY = 24 * ONE_HOUR;
    private static final int ONE_MINUTE = 60 * 1000;

    /**
     * Both the unread check and the list look at no more than this many due rows.
     */
    private static final int LIMIT = 7;

    /**
     * Stored in the agent column, each value selects which string array the message column
     * indexes.
     */
    private static final int AGENT_ADVICE = 1;
    private static final int AGENT_WATER = 2;
    private static final int AGENT_CHALLENGE = 3;

    /**
     * There is one advice per day of the month, so the 31 entries cover days 1 to 31.
     */
    private static final int[] ADVISES = new int[] {
            R.string.advice_01, R.string.advice_02, R.string.advice_03,
            R.string.advice_04, R.string.advice_05, R.string.advice_06,
            R.string.advice_07, R.string.advice_08, R.string.advice_09,
            R.string.advice_10, R.string.advice_11, R.string.advice_12,
            R.string.advice_13, R.string.advice_14, R.string.advice_15,
            R.string.advice_16, R.string.advice_17, R.string.advice_18,
            R.string.advice_19, R.string.advice_20, R.string.advice_21,
            R.string.advice_22, R.string.advice_23, R.string.advice_24,
            R.string.advice_25, R.string.advice_26, R.string.advice_27,
            R.string.advice_28, R.string.advice_29, R.string.advice_30,
            R.string.advice_31};
    public static final int[] WATER = {
            R.string.notification_water_01, R.string.notification_water_02,
            R.string.notification_water_03, R.string.notification_water_04,
            R.string.notification_water_05};

    private static final int[] CHALLENGES = {
            R.string.notification_challenge_halfway,
            R.string.notification_challenge_finish_01,
            R.string.notification_challenge_finish_02,
            R.string.notification_challenge_finish_03};

    private static long getTimeInMinutes() {
        return getTimeInMinutes(Calendar.getInstance());
    }

    private static long getTimeInMinutes(Calendar calendar) {
        // Integer division drops seconds and milliseconds, so 10:15:42 and 10:15:00 give the same
        // minute.
        return calendar.getTimeInMillis() / ONE_MINUTE;
    }

    /**
     * Seconds are not reset here, but getTimeInMinutes divides them away, so the result is the
     * minute of local midnight.
     */
    private static long getDayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);

        return getTimeInMinutes(calendar);
    }

    //ui:

    public static boolean containsUnread() {
        // The inner select takes the newest due rows by pk. min(read) is 0 if any of them is
        // unread, and ifnull turns the null produced by no rows into 1, so an empty table reports
        // nothing unread.
        String query = " select ifnull(min(read), 1) from (select read from notifications " +
                " where timestamp < ? order by pk desc limit " + LIMIT + ")";
        String[] params = new String[] {
                String.valueOf(getTimeInMinutes())};

        return Query.get().getRecord(query, params).equals("0");
    }

    public static int getActualAdvice() {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_MONTH runs from 1 to 31, so the 15th picks index 14.
        return ADVISES[calendar.get(Calendar.DAY_OF_MONTH) - 1];
    }

    //load:

    public static ArrayList<Entry> getEntries() {
        String query = " select agent, message, read from notifications where timestamp < ? order by timestamp desc limit " + LIMIT;
        String[] params = new String[] {String.valueOf(getTimeInMinutes())};

        ArrayList<String[]> data = Query.get().getDataset(query, params);
        ArrayList<Entry> notifications = new ArrayList<>();

        for (String[] row : data) {
            int agent = Integer.parseInt(row[0]);
            int message = Integer.parseInt(row[1]);
            boolean read = row[2].equals("1");

            Entry entry = new Entry();

            // message indexes the array chosen by agent, and an index outside that array throws.
            switch (agent) {
                case AGENT_ADVICE:
                    entry.withText(ADVISES[message]);
                    break;
                case AGENT_WATER:
                    entry.withText(WATER[message]);
                    break;
                case AGENT_CHALLENGE:
                    entry.withText(CHALLENGES[message]);
                    break;
            }

            // Read entries get a grey look and unread ones black, using resource ids that the
            // adapter resolves.
            if (read) {
                notifications.add(entry.withIcon(R.drawable.ic_notification_read)
                        .withTextColor(R.color.text_grey));
            } else {
                notifications.add(entry.withIcon(R.drawable.ic_notification_unread)
                        .withTextColor(R.color.black_100));
            }
        }

        return notifications;
    }

    //schedule:

    public static void scheduleDailyAdvice() {
        // This allows at most one advice row per calendar day.
        if (alreadyScheduled(AGENT_ADVICE, false)) {
            return;
        }

        // read is stored as 1, so advice never makes the list unread. Its timestamp is the day's
        // last minute (midnight + 1439), so it only becomes due after that minute has passed.
        String query = " insert into notifications(" +
                " agent, agent_id, message, timestamp, read) " +
                " values (?, 0, ?, ?, 1)";
        String[] params = new String[] {
                String.valueOf(AGENT_ADVICE),
                String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1),
                String.valueOf(getDayStart() + ONE_DAY - 1)};

        Query.get().execute(query, params);
    }

    public static void scheduleWaterBalance(boolean justFuture, boolean forTomorrow) {
        // A value of 0 means water reminders are switched off.
        if (Options.getInt(Options.WATER_USE_NOTIFICATIONS) == 0) {
            return;
        }

        // If the day already has any water row, it is left alone, so repeated calls add no
        // duplicates.
        if (alreadyScheduled(AGENT_WATER, forTomorrow)) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        if (forTomorrow) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        long[] timestamps;

        // Type 1 gives four reminders at 11, 14, 17 and 20 o'clock. Type 2 gives one random minute
        // in 11:00–13:59 and another in 16:00–18:59. Type 3 gives one between 14:00 and 17:59. Any
        // other value gives five reminders, at 11, 13, 15, 17 and 19.
        switch (Options.getInt(Options.WATER_NOTIFICATION_TYPE)) {
            case 1:
                timestamps = new long[4];
                calendar.set(Calendar.HOUR_OF_DAY, 11);

                for (int i = 0; i < timestamps.length; i++) {
                    timestamps[i] = getTimeInMinutes(calendar);
                    calendar.add(Calendar.HOUR, 3);
                }
                break;
            case 2:
                timestamps = new long[2];
                calendar.set(Calendar.HOUR_OF_DAY, 11);
                // nextInt(180) yields 0 to 179 extra minutes, so 95, for example, gives 12:35.
                timestamps[0] = getTimeInMinutes(calendar) + new Random().nextInt(3 * ONE_HOUR);

                calendar.set(Calendar.HOUR_OF_DAY, 16);
                timestamps[1] = getTimeInMinutes(calendar) + new Random().nextInt(3 * ONE_HOUR);
                break;
            case 3:
                timestamps = new long[1];
                calendar.set(Calendar.HOUR_OF_DAY, 14);
                timestamps[0] = getTimeInMinutes(calendar) + new Random().nextInt(4 * ONE_HOUR);
                break;
            default:
                timestamps = new long[5];
                calendar.set(Calendar.HOUR_OF_DAY, 11);

                for (int i = 0; i < timestamps.length; i++) {
                    timestamps[i] = getTimeInMinutes(calendar);
                    calendar.add(Calendar.HOUR, 2);
                }
        }

        // messages[i] is read for each timestamp, so it needs as many entries as there are times,
        // at most five. These rows get read = 0 so they count as unread once due.
        int[] messages = App.getRandomOrder(WATER.length);
        String query = " insert into notifications(" +
                " agent, agent_id, message, timestamp, read) " +
                " values (?, 0, ?, ?, 0)";
        long now = getTimeInMinutes();

        for (int i = 0; i < timestamps.length; i++) {
            // With justFuture set, a call at 12:30 skips the 11:00 slot but still stores the later
            // ones.
            if (justFuture && timestamps[i] <= now) {
                continue;
            }
            String[] params = new String[] {
                    String.valueOf(AGENT_WATER),
                    String.valueOf(messages[i]),
                    String.valueOf(timestamps[i])
            };

            Query.get().execute(query, params);
        }
    }

    public static void rescheduleWaterBalance() {
        // This deletes every water row from today's midnight on, tomorrow's included, so
        // alreadyScheduled finds none for today. The call below then rebuilds today from the
        // current options, keeping only times still ahead.
        removeScheduled(AGENT_WATER, 0, getDayStart());
        scheduleWaterBalance(true, false);
    }

    public static void onChallengeStart(int id) {
        String query = " insert into notifications(" +
                " agent, agent_id, message, timestamp, read) " +
                " values (?, ?, ?, ?, 0)";
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, 14);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);
        // The halfway notice falls at 14:30 five days after the start, and the finish notice five
        // days after that.
        calendar.add(Calendar.DAY_OF_MONTH, 5);

        long timestamp = getTimeInMinutes(calendar);

        String[] params = new String[] {
                String.valueOf(AGENT_CHALLENGE), String.valueOf(id), "0",
                String.valueOf(timestamp)
        };
        Query.get().execute(query, params);

        // The finish row uses the challenge id as its CHALLENGES index, so getEntries can only
        // read it when the id is 0 to 3.
        params[2] = String.valueOf(id);
        params[3] = String.valueOf(timestamp + 5 * ONE_DAY);
        Query.get().execute(query, params);
    }

    public static void onChallengeFinish(int id) {
        // Only rows not yet due are deleted, so notices already shown stay in the list.
        removeScheduled(AGENT_CHALLENGE, id, getTimeInMinutes());
    }

    public static void markAsRead() {
        // Rows still in the future keep their read flag.
        String query = "update notifications set read = 1 where timestamp < ?";
        String[] params = new String[] {String.valueOf(getTimeInMinutes())};
        Query.get().execute(query, params);
    }

    private static boolean alreadyScheduled(int agent, boolean forTomorrow) {
        // The window runs from midnight up to the next midnight, shifted one day ahead when
        // forTomorrow is set.
        long startTimestamp = getDayStart();
        if (forTomorrow) {
            startTimestamp += ONE_DAY;
        }

        long endTimestamp = startTimestamp + ONE_DAY;

        String query =  " select count(*) from notifications " +
                " where agent = ? and timestamp >= ? and timestamp < ?";
        String[] params = new String[] {
                String.valueOf(agent),
                String.valueOf(startTimestamp),
                String.valueOf(endTimestamp)};

        return !Query.get().getRecord(query, params).equals("0");
    }

    private static void removeScheduled(int agent, int agentId, long from) {
        String query = " delete from notifications " +
                " where agent = ? and agent_id = ? and timestamp >= ?";
        String[] params = new String[] {String.valueOf(agent), String.valueOf(agentId),
                String.valueOf(from)};
        Query.get().execute(query, params);
    }

    public static long getNextAlarmTime() {
        // Picks the lowest pk among water rows still ahead. Because each day's rows are inserted
        // in time order, that is the earliest pending reminder.
        String query = " select timestamp from notifications where agent = ? and timestamp > ? order by pk limit 1";
        // now is taken here, before the scheduling call below.
        String[] params = new String[]{String.valueOf(AGENT_WATER), String.valueOf(getTimeInMinutes())};

        // Adds tomorrow's reminders if they are missing, so that after today's last one there is
        // still a next time to find.
        scheduleWaterBalance(true, true);

        String timestamp = Query.get().getRecord(query, params);

        // An empty result means no reminder is pending, which is reported as 0.
        if (timestamp.isEmpty()) {

            return 0L;
        }

        return Long.parseLong(timestamp);
    }

    public static void scheduleNextAlarm(Context context) {
        long timestamp = getNextAlarmTime();

        // 0 means no next reminder, and an alarm at that time, long past, would fire at once.
        if (timestamp == 0) {
            return;
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent notificationIntent = new Intent(context, NotificationsReceiver.class);
        // The receiver uses this extra to look up the row whose timestamp matches.
        notificationIntent.putExtra("timestamp", timestamp);
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag =  flag | PendingIntent.FLAG_IMMUTABLE;
        }

        // The same target class and request code 0 mean each call replaces the single pending
        // alarm. Extras are not part of PendingIntent equality, so the one built in stopAlarm
        // matches it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                notificationIntent, flag);
        // Minutes are converted back to milliseconds, and RTC_WAKEUP fires even while the device
        // sleeps.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timestamp * ONE_MINUTE, pendingIntent);

    }

    public static void stopAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent notificationIntent = new Intent(context, NotificationsReceiver.class);
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;

        // FLAG_IMMUTABLE exists from API 23 on, so it is only added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag =  flag | PendingIntent.FLAG_IMMUTABLE;
        }

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                notificationIntent, flag);
        alarmManager.cancel(pendingIntent);
    }
}
