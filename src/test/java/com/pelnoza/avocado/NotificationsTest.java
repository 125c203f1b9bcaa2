/*
 * Checks the home screen, the notification list and the scheduling of advice and water reminders,
 * working both through the UI and straight against the notifications table via Query. Timestamps
 * in that table are whole minutes since the epoch, so the helpers divide milliseconds by MINUTE
 * and waterHours turns rows back into local hours of a given day. Before each test, reminders are
 * switched on, Host.setEvening is set and home is launched for a subscribed user. After each test,
 * setEvening is undone. Launching home already stores one advice row and today's water rows, and
 * several tests delete those rows before inserting their own.
 */
package com.pelnoza.avocado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelnoza.avocado.model.notifications.Notifications;
import com.pelnoza.avocado.model.notifications.NotificationsReceiver;
import com.pelnoza.avocado.util.Options;
import com.pelnoza.avocado.util.Query;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * Milliseconds in a minute, the unit of the notifications.timestamp column.
     */
    private static final int MINUTE = 60 * 1000;

    private Activity home;

    @Before
    public void openHome() throws Exception {
        Host.reset();
        // Paired with setEvening(false) after each test so the setting never carries into the next
        // one; the reschedule test expects no reminder hour of today to be left, which relies on
        // it.
        Host.setEvening(true);
        Options.init(RuntimeEnvironment.getApplication());
        // Reminders on; withRemindersOffNoAlarmIsSet switches this back to 0 to check that no
        // alarm is armed.
        Options.setInt(Options.WATER_USE_NOTIFICATIONS, 1);
        home = Host.launchSubscribed("Ann", "pl");
    }

    @After
    public void restoreTimeZone() {
        Host.setEvening(false);
    }

    private static long minutesAgo(int minutes) {
        // A negative argument gives a future minute: minutesAgo(-60) is one hour ahead.
        return System.currentTimeMillis() / MINUTE - minutes;
    }

    private static void insert(int agent, int message, long timestamp, int read) {
        Query.get().execute("insert into notifications(agent, agent_id, message, timestamp, read) values (?, 0, ?, ?, ?)",
                new String[]{String.valueOf(agent), String.valueOf(message), String.valueOf(timestamp), String.valueOf(read)});
    }

    /**
     * Local hours of the water reminders stored for the day (0 today, 1 tomorrow).
     */
    private static ArrayList<Integer> waterHours(int day) {
        ArrayList<Integer> hours = new ArrayList<>();
        // Ordering by timestamp keeps the hours ascending, so they can be compared to lists such
        // as 11, 13, 15, 17, 19.
        for (String timestamp : Query.get().getDataColumn("select timestamp from notifications where agent = 2 order by timestamp")) {
            Calendar time = Calendar.getInstance();
            time.setTimeInMillis(Long.parseLong(timestamp) * MINUTE);
            Calendar today = Calendar.getInstance();
            // day is the difference in day of year: 0 keeps rows dated today and 1 keeps those
            // dated tomorrow.
            if (time.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == day) hours.add(time.get(Calendar.HOUR_OF_DAY));
        }
        return hours;
    }

    private static ArrayList<Integer> list(Integer... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    @Test
    public void homeGreetsListsCategoriesAndSchedulesTheDay() throws Exception {
        assertEquals(HomeActivity.class, home.getClass());
        assertEquals("Hi, Ann!", ((TextView) home.findViewById(R.id.tvName)).getText().toString());
        ListView categories = home.findViewById(R.id.lvCategories);
        assertEquals(4, categories.getCount());
        TextView name = categories.getAdapter().getView(1, null, categories).findViewById(R.id.tvName);
        assertEquals(home.getString(R.string.categories_name_02), name.getText().toString());
        assertEquals(ContextCompat.getColor(home, R.color.text_pink), name.getCurrentTextColor());

        Activity dishes = Host.tapRow(home, R.id.lvCategories, 2);
        assertEquals(DishesActivity.class, dishes.getClass());
        // Opening dishes applies a pending transition on home, and home itself is not finished.
        assertEquals(R.anim.slide_out_bottom, shadowOf(home).getPendingTransitionEnterAnimationResourceId());
        assertFalse(home.isFinishing());

        // The launch in openHome already stored exactly one advice row.
        assertEquals("1", Query.get().getRecord("select count(*) from notifications where agent = 1"));
        // The default reminder type gives five water reminders, two hours apart from 11 to 19.
        assertEquals(list(11, 13, 15, 17, 19), waterHours(0));
    }

    @Test
    public void theAdviceIsScheduledOnceADay() throws Exception {
        Notifications.scheduleDailyAdvice();
        // A second call leaves the single advice row in place instead of adding another.
        assertEquals("1", Query.get().getRecord("select count(*) from notifications where agent = 1"));
    }

    @Test
    public void eachReminderTypeHasItsTimes() {
        int[][] expected = {{11, 13, 15, 17, 19}, {11, 14, 17, 20}, {11, 16}, {14}};
        for (int type = 0; type < 4; type++) {
            // Clears the previous type's rows so that waterHours sees only the reminders of the
            // current type.
            Query.get().execute("delete from notifications where agent = 2");
            Options.setInt(Options.WATER_NOTIFICATION_TYPE, type);
            Notifications.scheduleWaterBalance(false, false);
            ArrayList<Integer> hours = waterHours(0);
            assertEquals(expected[type].length, hours.size());
            for (int i = 0; i < hours.size(); i++) {
                // types 2 and 3 pick a random minute within three or four hours of the slot
                int slack = type == 2 ? 2 : type == 3 ? 3 : 0;
                // For example, type 2's first slot at 11 accepts any hour from 11 to 13.
                assertTrue(hours.get(i) >= expected[type][i] && hours.get(i) <= expected[type][i] + slack);
            }
        }
    }

    @Test
    public void rescheduleKeepsOnlyTheFutureAndTheNextAlarmIsTomorrow() {
        // In the evening, rescheduling drops every reminder of today, since none of them is still
        // ahead.
        Notifications.rescheduleWaterBalance();
        assertEquals(list(), waterHours(0));

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 11);
        tomorrow.set(Calendar.MINUTE, 0);
        // getNextAlarmTime is in minutes, and the expected value is tomorrow at 11:00, the first
        // slot of the default type.
        assertEquals(tomorrow.getTimeInMillis() / MINUTE, Notifications.getNextAlarmTime());
        assertEquals(list(11, 13, 15, 17, 19), waterHours(1));
    }

    @Test
    public void onlyDueUnreadNotificationsCount() {
        // Marks the launch's rows read so that only the rows inserted below decide the result.
        Query.get().execute("update notifications set read = 1");
        // An unread row one hour ahead is not yet due, so it does not count.
        insert(3, 0, minutesAgo(-60), 0);
        assertFalse(Notifications.containsUnread());
        insert(3, 1, minutesAgo(60), 0);
        assertTrue(Notifications.containsUnread());
    }

    @Test
    public void menuOpensEachScreenAndMarksUnread() throws Exception {
        // A due, unread water reminder should switch the bell to its "on" icon on the next screen.
        insert(2, 3, minutesAgo(30), 0);
        home.findViewById(R.id.cvMenuCalendar).performClick();
        Activity calendar = Host.open(Host.waitForStartedActivity());
        assertEquals(CalendarActivity.class, calendar.getClass());
        assertTrue(home.isFinishing());

        ViewGroup item = calendar.findViewById(R.id.cvMenuCalendar);
        // In the active menu item, the first child is hidden and the second is shown.
        assertEquals(View.GONE, item.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, item.getChildAt(1).getVisibility());
        // Host.screen renders the screen as text, whose last lines are the menu labels.
        assertTrue(Host.screen(calendar).endsWith("\n  Home\n  Calendar\n  Notifications\n  Profile"));
        ImageView bell = calendar.findViewById(R.id.ivNotifications);
        assertEquals(R.drawable.ic_menu_notifications_on, shadowOf(bell.getDrawable()).getCreatedFromResId());

        calendar.findViewById(R.id.cvMenuProfile).performClick();
        assertEquals(ProfileActivity.class.getName(), Host.waitForStartedActivity().getComponent().getClassName());
        calendar.findViewById(R.id.cvMenuHome).performClick();
        assertEquals(HomeActivity.class.getName(), Host.waitForStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationsShowTheAdviceAndMarkTheDueOnesRead() throws Exception {
        // Leaves only the inserted rows plus the advice, so the list contents are known.
        Query.get().execute("delete from notifications where agent = 2");
        insert(2, 4, minutesAgo(30), 0);
        insert(3, 1, minutesAgo(20), 1);
        // A future reminder is not listed and is not marked read; it is the single unread row left
        // at the end.
        insert(2, 0, minutesAgo(-30), 0);
        home.findViewById(R.id.cvMenuNotifications).performClick();
        Activity notifications = Host.open(Host.waitForStartedActivity());

        ListView list = notifications.findViewById(R.id.lvNotifications);
        TextView advice = shadowOf(list).getHeaderViews().get(0).findViewById(R.id.tvDetails);
        assertEquals(notifications.getString(Notifications.getActualAdvice()), advice.getText().toString());
        // the header, then the due rows newest first: the challenge one (read), the water one
        assertEquals(3, list.getCount());
        View read = list.getAdapter().getView(1, null, list);
        View unread = list.getAdapter().getView(2, null, list);
        assertEquals(notifications.getString(R.string.notification_challenge_finish_01), ((TextView) read.findViewById(R.id.tvText)).getText().toString());
        assertEquals(R.drawable.ic_notification_read, shadowOf(((ImageView) read.findViewById(R.id.ivIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_notification_unread, shadowOf(((ImageView) unread.findViewById(R.id.ivIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(ContextCompat.getColor(notifications, R.color.black_100), ((TextView) unread.findViewById(R.id.tvText)).getCurrentTextColor());

        // Opening the list marked every due row read, so no unread row remains before now.
        assertEquals("0", Query.get().getRecord("select count(*) from notifications where read = 0 and timestamp < ?",
                new String[]{String.valueOf(minutesAgo(0))}));
        assertEquals("1", Query.get().getRecord("select count(*) from notifications where read = 0"));
    }

    @Test
    public void theAlarmDeliversTheWaterReminderAndArmsTheNext() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Query.get().execute("delete from notifications where agent = 2");
        // A water reminder with message 2, due five minutes ahead.
        insert(2, 2, minutesAgo(-5), 0);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Notifications.scheduleNextAlarm(context);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // The alarm fires at that row's minute, converted back to milliseconds.
        assertEquals(minutesAgo(-5) * MINUTE, alarm.getTriggerAtMs());
        shadowOf(alarms).fireAlarm(alarm);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted asynchronously after the alarm fires, so the test polls until
        // the manager holds one.
        Host.waitUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());

        // One alarm is still scheduled after the first one fired, which the test takes as the next
        // reminder being armed.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(context.getString(R.string.caption_water_balance), notification.extras.getString(Notification.EXTRA_TITLE));
        // The text comes from WATER at the row's message index, here 2.
        assertEquals(context.getString(Notifications.WATER[2]), notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(NotificationsReceiver.CHANNEL_WATER_BALANCE, notification.getChannelId());
    }

    @Test
    public void withRemindersOffNoAlarmIsSet() {
        Context context = RuntimeEnvironment.getApplication();
        Options.setInt(Options.WATER_USE_NOTIFICATIONS, 0);
        Query.get().execute("delete from notifications where agent = 2");

        // With reminders off and no water rows, nothing is armed.
        Notifications.scheduleNextAlarm(context);
        assertNull(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
    }

    @Test
    public void backOnTheLastScreenAsksBeforeClosing() {
        // As the task root, home asks before closing on back.
        shadowOf(home).setIsTaskRoot(true);
        home.onBackPressed();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.app_close_question), shadowOf(question).getMessage().toString());
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the queued dialog dismissal so that isShowing reflects the choice.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(question.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // Confirming the question finishes home.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
