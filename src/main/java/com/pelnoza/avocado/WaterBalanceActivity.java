/*
 * Shows the day's water intake as a filling circle, lets the user add or remove water by tapping
 * the circle, switches water reminders on and off, picks their type, and lists the challenges as
 * tappable cards. onCreate builds the header and menu, wires the listeners, creates the
 * WaterBalance model, renders each section once and inflates one card per challenge. onResume then
 * refreshes each card's progress, matching child index i to challenge i + 1 as the cards were
 * added. The reminder on/off flag and type live in Options, so each change writes there,
 * reschedules through Notifications and re-renders from the stored values.
 */
package com.pelnoza.avocado;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.pelnoza.avocado.model.BottomMenu;
import com.pelnoza.avocado.model.Header;
import com.pelnoza.avocado.model.WaterBalance;
import com.pelnoza.avocado.model.challenges.Challenge;
import com.pelnoza.avocado.model.challenges.Challenges;
import com.pelnoza.avocado.model.notifications.Notifications;
import com.pelnoza.avocado.model.notifications.NotificationsReceiver;
import com.pelnoza.avocado.util.App;
import com.pelnoza.avocado.util.Options;
import com.pelnoza.avocado.util.enums.StringEnums;

public class WaterBalanceActivity extends BaseActivity {
    private WaterBalance waterBalance;

    private View cvBalance;
    private ImageView ivCircleEmpty;
    private ImageView ivCircleFull;
    private TextView tvDrank;
    private View cvNotificationType;
    private TextView tvNotificationOff;
    private TextView tvNotificationOn;
    private TextView tvNotificationType;
    private ViewGroup cvChallenges;

    /**
     * Half the width of cvBalance, set by the post at the end of onCreate. It stays 0 until the
     * first layout pass, so until then any tap below the view's top edge fails the y check and is
     * ignored.
     */
    private int waterBalanceCircleRadius;
    /**
     * Read once in onCreate and used as the divisor in renderWaterBalance, so a goal changed
     * elsewhere shows only when the activity is created again.
     */
    private int waterDayGoal;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Header(this).withImage(R.drawable.avocado_water_balance)
                .withCaption(R.string.caption_water_balance).build();
        new BottomMenu(this).withActiveIndex(MENU_HOME).build();

        cvBalance = get(R.id.cvBalance);
        ivCircleEmpty = get(R.id.ivCircleEmpty);
        ivCircleFull = get(R.id.ivCircleFull);
        tvDrank = get(R.id.tvDrank);
        tvNotificationOff = get(R.id.tvNotificationOff);
        tvNotificationOn = get(R.id.tvNotificationOn);
        cvNotificationType = get(R.id.cvNotificationType);
        tvNotificationType = get(R.id.tvNotificationType);
        cvChallenges = get(R.id.cvChallenges);
        TextView tvGoal = get(R.id.tvGoal);
        View cvNotificationsSwitcher = get(R.id.cvNotificationsSwitcher);
        View cvNotificationTypeSelector = get(R.id.cvNotificationTypeSelector);
        TextView tvChallenges = get(R.id.tvChallenges);
        LottieAnimationView lottie = get(R.id.lottie);

        tvDrank.setTypeface(App.getFontSemiBold());
        tvGoal.setText(getString(R.string.water_goal, Options.getInt(Options.WATER_DAILY_GOAL)));
        cvNotificationsSwitcher.setOnClickListener(v -> toggleNotificationsSwitcher());
        cvNotificationTypeSelector.setOnClickListener(v -> selectNotificationType());
        tvChallenges.setTypeface(App.getFontSemiBold());
        lottie.setAnimation("animations/bubbles.json");

        // Taps in the upper part of the circle: right side adds water, left side removes it
        cvBalance.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int xPos = (int) event.getX();
                int yPos = (int) event.getY();
                // Thresholds scale with the radius r: only touches in the top 0.7r count. For a
                // 400px-wide view, r = 200, so y must be at most 140; x above 260 adds water, x
                // below 140 removes it, and the middle band changes nothing but still plays the
                // animation and re-renders.
                if (yPos > waterBalanceCircleRadius * 0.7) {
                    return false;
                }
                if (xPos > waterBalanceCircleRadius * 1.3) {
                    waterBalance.increaseVolume();
                } else if (xPos < waterBalanceCircleRadius * 0.7) {
                    waterBalance.decreaseVolume();
                }

                lottie.playAnimation();
                renderWaterBalance();
                // performClick reports the tap as a click, for accessibility.
                view.performClick();
            }
            // Returning false leaves the event to the view's own touch handling.
            return false;
        });

        // Created after the touch listener is attached but before the first render, which reads
        // its volume.
        waterBalance = new WaterBalance();
        waterDayGoal = Options.getInt(Options.WATER_DAILY_GOAL);
        renderWaterBalance();
        renderNotificationsSwitcher();
        renderNotificationType();
        inflateChallenges();

        // The width is only known after layout, so the radius is computed in a posted runnable
        // rather than directly here.
        cvBalance.post(() -> waterBalanceCircleRadius = cvBalance.getWidth() / 2);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_water_balance;
    }

    @Override
    public void onResume() {
        super.onResume();
        renderChallenges();
    }

    private void renderWaterBalance() {
        // The float cast avoids integer division: 1500 drunk against a 2000 goal gives 0.75, so
        // the full circle gets 75% of App.MAX_CLIP_DRAWABLE_LEVEL.
        float balance = ((float) waterBalance.getVolume()) / waterDayGoal;
        int level = (int) (App.MAX_CLIP_DRAWABLE_LEVEL * balance);
        // Intake above the goal would push the level past the maximum; 2500 against 2000 gives
        // 1.25, which is clamped to a full circle.
        if (level > App.MAX_CLIP_DRAWABLE_LEVEL) {
            level = App.MAX_CLIP_DRAWABLE_LEVEL;
        }
        ivCircleFull.getDrawable().setLevel(level);
        // The empty circle gets the complement, so the two clipped drawables together always cover
        // the whole circle.
        ivCircleEmpty.getDrawable().setLevel(App.MAX_CLIP_DRAWABLE_LEVEL - level);
        tvDrank.setText(getString(R.string.water_drank, waterBalance.getVolume()));
    }

    private void renderNotificationsSwitcher() {
        // Both labels are reset first, so only the label matching the stored flag ends up
        // highlighted, and the type row shows only while reminders are on.
        setOff(tvNotificationOff);
        setOff(tvNotificationOn);
        if (Options.getInt(Options.WATER_USE_NOTIFICATIONS) == 0) {
            setOn(tvNotificationOff);
            cvNotificationType.setVisibility(View.GONE);
        } else {
            setOn(tvNotificationOn);
            cvNotificationType.setVisibility(View.VISIBLE);
        }
    }

    private void setOff(TextView tvSwitcher) {
        // Resource id 0 removes the background.
        tvSwitcher.setBackgroundResource(0);
        tvSwitcher.setTextColor(App.getResources().getColor(R.color.text_grey));
    }

    private void setOn(TextView tvSwitcher) {
        tvSwitcher.setBackgroundResource(R.drawable.water_notifications_switcher_active);
        tvSwitcher.setTextColor(App.getResources().getColor(R.color.white));
    }

    private void renderNotificationType() {
        int type = Options.getInt(Options.WATER_NOTIFICATION_TYPE);
        // Maps the stored type index to a string resource id.
        int text = StringEnums.getWaterNotificationType(type);
        tvNotificationType.setText(text);
    }

    private void toggleNotificationsSwitcher() {
        // On Android 8 and later a notification needs a channel; the channel is created on every
        // toggle, and creating one whose id already exists does not add a second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Water Balance";
            String description = "Water balance reminder";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            String channelId = NotificationsReceiver.CHANNEL_WATER_BALANCE;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // On Android 12 and later, without exact-alarm permission the system settings screen
            // opens and the method returns without changing the flag, so the user must tap again
            // after granting it.
            if (!alarmManager.canScheduleExactAlarms()) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                startActivity(intent);
                return;
            }
        }

        // The flag holds 0 or 1, so 1 minus it flips the state: 0 becomes 1 and 1 becomes 0.
        int state = 1 - Options.getInt(Options.WATER_USE_NOTIFICATIONS);
        Options.setInt(Options.WATER_USE_NOTIFICATIONS, state);
        Notifications.rescheduleWaterBalance();
        if (state == 1) {
            Notifications.scheduleNextAlarm(getApplicationContext());
        } else {
            Notifications.stopAlarm(getApplicationContext());
        }
        renderNotificationsSwitcher();
    }

    private void selectNotificationType() {
        String[] notificationTypes = StringEnums.getStrings(this, StringEnums.getWaterNotificationsTypes());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(notificationTypes, (dialog, which) -> {
            // The list position is stored directly as the type index, so the order returned by
            // getWaterNotificationsTypes has to match the indices getWaterNotificationType maps.
            Options.setInt(Options.WATER_NOTIFICATION_TYPE, which);
            Notifications.rescheduleWaterBalance();
            Notifications.scheduleNextAlarm(getApplicationContext());
            renderNotificationType();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void inflateChallenges() {
        LayoutInflater inflater = LayoutInflater.from(this);

        for (int i = 0; i < Challenges.COUNT; i++) {
            // Challenge ids start at 1 while the loop starts at 0.
            Challenge challenge = Challenges.get(i + 1);
            // Inflated with attachToRoot false, so the card gets cvChallenges' layout params but
            // is added only by the addView below.
            ViewGroup challengeCard = (ViewGroup) inflater.inflate(R.layout.item_list_challenges, cvChallenges, false);

            ImageView ivIcon = challengeCard.findViewById(R.id.ivIcon);
            TextView tvName = challengeCard.findViewById(R.id.tvName);
            TextView tvDetails = challengeCard.findViewById(R.id.tvDetails);
            TextView tvDuration = challengeCard.findViewById(R.id.tvDuration);

            ivIcon.setImageResource(challenge.getIcon());
            tvName.setText(challenge.getName());
            tvName.setTypeface(App.getFontSemiBold());
            tvDetails.setText(challenge.getDetails());
            tvDuration.setText(getString(R.string.challenge_duration, challenge.getDuration()));
            challengeCard.setOnClickListener(v -> openChallenge(challenge.getId()));

            cvChallenges.addView(challengeCard);
        }
    }

    /**
     * Runs from onResume so progress changed on the challenge screen shows on return. Progress 0
     * shows the start control; otherwise, for example, progress 3 of a 7-day challenge fills the
     * progress text with 3 and 7.
     */
    private void renderChallenges() {
        for (int i = 0; i < cvChallenges.getChildCount(); i++) {
            View challengeCard = cvChallenges.getChildAt(i);
            View cvStart = challengeCard.findViewById(R.id.cvStart);
            View cvProgress = challengeCard.findViewById(R.id.cvProgress);
            TextView tvProgress = challengeCard.findViewById(R.id.tvProgress);

            Challenge challenge = Challenges.get(i + 1);
            int progress = challenge.getProgress();
            int duration = challenge.getDuration();

            cvStart.setVisibility(progress == 0 ? View.VISIBLE : View.GONE);
            cvProgress.setVisibility(progress == 0 ? View.GONE : View.VISIBLE);
            if (progress > 0) {
                tvProgress.setText(getString(R.string.challenge_progress, progress, duration));
            }
        }
    }

    private void openChallenge(int challengeId) {
        Intent intent = new Intent(this, ChallengeActivity.class);
        // Passes the 1-based challenge id under the key "id".
        intent.putExtra("id", challengeId);
        startActivity(intent);
    }
}
