/*
 * Drives an activity's countdown widget: it looks up the progress ring, progress dot, seconds text
 * and play icon through the BaseActivity, runs an Android CountDownTimer in 100 ms ticks, and
 * reports start, pause and finish back to the activity. Callers set the duration in seconds, and
 * whether taps may pause, before calling prepare, which resets the remaining time and then either
 * starts or pauses. Pausing cancels the CountDownTimer but keeps timeLeft, so the next start
 * builds a new timer from where it stopped. A duration of zero or less never counts down and shows
 * only the icon.
 */
package com.pelnoza.avocado.model.workouts;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnoza.avocado.BaseActivity;
import com.pelnoza.avocado.R;

public class AvocadoTimer {
    private static final int MAX_PERCENT = 100;
    private static final int ONE_SECOND = 1000;
    private static final int INTERVAL = ONE_SECOND / 10;
    /**
     * DELTA is 10 ticks per second; onTick uses it to turn remaining milliseconds into a percent.
     */
    private static final int DELTA = ONE_SECOND / INTERVAL;

    private final BaseActivity context;
    private final ProgressBar pbCountdown;
    private final ImageView ivProgressDot;
    private final TextView tvCountdown;
    private final ImageView ivPlay;

    private CountDownTimer timer;
    private int duration;
    private long timeLeft;
    private boolean canPause;
    private boolean paused;
    private boolean finished;

    public AvocadoTimer(BaseActivity context) {
        this.context = context;

        ViewGroup container = context.get(R.id.cvAvocadoTimer);
        pbCountdown = context.get(R.id.pbCountdown);
        ivProgressDot = context.get(R.id.ivProgressDot);
        tvCountdown = context.get(R.id.tvCountdown);
        ivPlay = context.get(R.id.ivPlay);

        container.setOnClickListener(v -> {
            // Taps do nothing once finished or while pausing is off; canPause starts false, so
            // setCanPause(true) is needed before taps toggle.
            if (finished || !canPause) {
                return;
            }

            if (paused) {
                start();
            } else {
                pause();
            }
        });
    }

    public void setCanPause(boolean canPause) {
        this.canPause = canPause;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void prepare(boolean autoplay) {
        finished = false;
        // Multiplying by a long keeps large durations from overflowing int; e.g. 45 gives 45000
        // ms.
        timeLeft = duration * 1000L;

        pbCountdown.setProgress(MAX_PERCENT);
        ivProgressDot.setVisibility(duration <= 0 ? View.GONE : View.VISIBLE);
        tvCountdown.setText(String.valueOf(duration));

        if (autoplay) {
            start();
        } else {
            pause();
        }
    }

    public void start() {
        paused = false;
        tvCountdown.setVisibility(duration > 0 ? View.VISIBLE : View.GONE);
        ivPlay.setVisibility(duration > 0 ? View.GONE : View.VISIBLE);
        ivPlay.setImageResource(R.drawable.ic_pause);
        context.onAvocadoTimerStart();

        if (duration > 0) {
            timer = new CountDownTimer(timeLeft, INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timeLeft = millisUntilFinished;
                    // The cast applies to timeLeft before the divisions, which yield percent of
                    // the full duration: 15000 ms left of 30 s is 15000 / 30 / 10 = 50.
                    pbCountdown.setProgress((int) timeLeft / duration / DELTA);

                    // Rounds the shown seconds up: with 30 s, 29950 ms gives 30, not below 30, so
                    // the text from prepare stays, while 28950 ms gives 29.
                    long progress = timeLeft / ONE_SECOND + 1;
                    if (progress < duration) {
                        tvCountdown.setText(String.valueOf(progress));
                    }
                }

                @Override
                public void onFinish() {
                    finish();
                    context.onAvocadoTimerFinish();
                }
            }.start();
        }
    }

    public void pause() {
        paused = true;
        stopTimer();
        tvCountdown.setVisibility(View.GONE);
        ivPlay.setVisibility(View.VISIBLE);
        ivPlay.setImageResource(R.drawable.ic_play);
        context.onAvocadoTimerPause();
    }

    /**
     * Setting finished makes taps ignored until prepare clears it again.
     */
    public void finish() {
        finished = true;
        stopTimer();
    }

    public boolean isPaused() {
        return paused;
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
