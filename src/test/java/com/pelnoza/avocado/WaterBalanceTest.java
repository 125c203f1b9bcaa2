/*
 * Robolectric tests of the water balance screen. They cover taps in the circle that change the
 * day's volume, the fill images measured against the daily goal, the volume's limits, and the
 * reminder switch with its exact-alarm permission, notification channel, alarms and reminder rows.
 * Before each test a subscribed user opens the screen from Home with a 2000 ml goal, an evening
 * clock and exact alarms allowed, and the evening is switched off again afterwards.
 */
package com.pelnoza.avocado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.pelnoza.avocado.model.WaterBalance;
import com.pelnoza.avocado.model.calendar.AvocadoCalendar;
import com.pelnoza.avocado.util.Options;
import com.pelnoza.avocado.util.Query;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WaterBalanceTest {
    /**
     * The water balance activity that openWaterBalance opens; aboveTheGoalTheCircleIsFull replaces
     * it with a reopened one.
     */
    private Activity water;

    /**
     * The goal is stored before the Home row is tapped, so the screen reads 2000 when it opens;
     * the final idle runs the main looper's pending work before any test looks at the views.
     */
    @Before
    public void openWaterBalance() throws Exception {
        Host.reset();
        // The evening clock decides how many of today's reminders remain, which
        // remindersTurnOnAndOff counts.
        Host.setEvening(true);
        // Exact alarms are allowed by default, and only remindersNeedTheExactAlarmPermission
        // withdraws the permission.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Activity home = Host.launchSubscribed("Ann", "pl");
        Options.setInt(Options.WATER_DAILY_GOAL, 2000);
        water = Host.tapRow(home, R.id.lvCategories, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void restoreTimeZone() {
        Host.setEvening(false);
    }

    /**
     * The coordinates are in units of the circle's radius: with a 400 px wide circle the radius is
     * 200, so tap(1.6f, 0.3f) touches at (320, 60); only ACTION_DOWN is sent.
     */
    private void tap(float x, float y) {
        View circle = water.findViewById(R.id.cvBalance);
        float radius = circle.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        circle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x * radius, y * radius, 0));
    }

    /**
     * The asserts treat 10000 as a fully shown image and 0 as a hidden one.
     */
    private int level(int id) {
        return ((ImageView) water.findViewById(id)).getDrawable().getLevel();
    }

    private String text(int id) {
        return ((TextView) water.findViewById(id)).getText().toString();
    }

    @Test
    public void tapsInTheCircleAddAndRemoveGlasses() throws Exception {
        assertEquals(WaterBalanceActivity.class, water.getClass());
        assertEquals("Daily goal: 2000 ml", text(R.id.tvGoal));

        // The four taps below net 200 ml, which is 200 / 2000 of the goal, so the full image gets
        // level 1000 of 10000 and the empty one gets the remaining 9000.
        tap(1.6f, 0.3f);
        tap(1.6f, 0.3f);
        tap(0.3f, 0.3f);
        tap(1.6f, 1.5f);

        assertEquals("200 ml", text(R.id.tvDrank));
        assertEquals(1000, level(R.id.ivCircleFull));
        assertEquals(9000, level(R.id.ivCircleEmpty));
        // A new WaterBalance reads 200 back, which shows the taps were stored and not just
        // displayed.
        assertEquals(200, new WaterBalance().getVolume());
        LottieAnimationView bubbles = water.findViewById(R.id.lottie);
        // The test fails unless the bubbles animation finishes loading its composition.
        Host.waitUntil(() -> bubbles.getComposition() != null);
    }

    @Test
    public void theVolumeStaysWithinZeroAndTenLitres() {
        WaterBalance balance = new WaterBalance();
        // Removing a glass at 0 ml leaves the volume at 0 instead of going negative.
        balance.decreaseVolume();
        assertEquals(0, balance.getVolume());
        // Today's row is set to 9900 ml directly, just under the 10000 ml cap.
        Query.get().execute("update water set volume = 9900 where calendar_id = ?",
                new String[]{new AvocadoCalendar().getCurrentId()});
        balance = new WaterBalance();
        balance.increaseVolume();
        // However large one glass is, the increase stops at 10000.
        assertEquals(10000, new WaterBalance().getVolume());
    }

    @Test
    public void aboveTheGoalTheCircleIsFull() throws Exception {
        Options.setInt(Options.WATER_DAILY_GOAL, 100);
        // The screen is reopened because the goal changed to 100 after it was created.
        water = Host.open(new Intent(water, WaterBalanceActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        tap(1.6f, 0.3f);
        // At 100 ml or more the volume is above the goal, so the full image stays at 10000 and
        // does not go past it.
        assertEquals(10000, level(R.id.ivCircleFull));
        assertEquals(0, level(R.id.ivCircleEmpty));
    }

    @Test
    public void remindersNeedTheExactAlarmPermission() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        water.findViewById(R.id.cvNotificationsSwitcher).performClick();

        // Without the permission, the switch sends the user to the system's exact-alarm request,
        // leaves the option at 0 and keeps the type row hidden.
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Host.waitForStartedActivity().getAction());
        assertEquals(0, Options.getInt(Options.WATER_USE_NOTIFICATIONS));
        assertEquals(View.GONE, water.findViewById(R.id.cvNotificationType).getVisibility());
    }

    @Test
    public void remindersTurnOnAndOff() {
        AlarmManager alarms = (AlarmManager) water.getSystemService(Context.ALARM_SERVICE);
        water.findViewById(R.id.cvNotificationsSwitcher).performClick();

        // Turning reminders on stores 1, creates the "water_balance" channel, schedules an alarm,
        // marks the switch active and shows the type row.
        assertEquals(1, Options.getInt(Options.WATER_USE_NOTIFICATIONS));
        NotificationManager manager = water.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("water_balance"));
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
        assertEquals(R.drawable.water_notifications_switcher_active,
                shadowOf(water.findViewById(R.id.tvNotificationOn).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, water.findViewById(R.id.cvNotificationType).getVisibility());
        // the evening: none of today's reminders is left, tomorrow's are there
        assertEquals("5", Query.get().getRecord("select count(*) from notifications where agent = 2"));

        // A second click turns everything back off and cancels the alarm.
        water.findViewById(R.id.cvNotificationsSwitcher).performClick();
        assertEquals(0, Options.getInt(Options.WATER_USE_NOTIFICATIONS));
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        assertEquals(View.GONE, water.findViewById(R.id.cvNotificationType).getVisibility());
    }

    @Test
    public void theReminderTypeIsChosenFromTheList() {
        // Reminders are switched on first because the type row is hidden while they are off.
        water.findViewById(R.id.cvNotificationsSwitcher).performClick();
        water.findViewById(R.id.cvNotificationTypeSelector).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(4, dialog.getItems().length);

        // Items are indexed from 0, so the fourth item is stored as 3 and labelled with
        // water_notification_4.
        dialog.clickOnItem(3);

        assertEquals(3, Options.getInt(Options.WATER_NOTIFICATION_TYPE));
        assertEquals(water.getString(R.string.water_notification_4), text(R.id.tvNotificationType));
        // The pattern accepts a count of either 1 or 6 reminder rows.
        assertTrue(Query.get().getRecord("select count(*) from notifications where agent = 2").matches("[16]"));
        assertFalse(shadowOf((AlarmManager) water.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
    }
}
