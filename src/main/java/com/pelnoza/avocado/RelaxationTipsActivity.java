/*
 * Plays the tips of one relaxation, picked by the "index" extra, as a timed slideshow with one
 * progress bar per tip. Each tip animates its bar from 0 to 100 over ten seconds. When the
 * animation ends the next tip is shown, and after the last one the screen closes through
 * onBackPressed. A press pauses the current bar: releasing within 300 ms counts as a tap that
 * moves back or forward depending on the screen half, while a longer hold resumes from where it
 * paused. The animator field holds the current bar's animation; it is replaced on each tip change,
 * stopped on pause and restarted from zero on resume.
 */
package com.pelnoza.avocado;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelnoza.avocado.model.BottomMenu;
import com.pelnoza.avocado.model.Entry;
import com.pelnoza.avocado.model.Header;
import com.pelnoza.avocado.model.relaxations.Relaxations;
import com.pelnoza.avocado.util.App;

import java.util.ArrayList;

public class RelaxationTipsActivity extends BaseActivity {

    private static final int MAX_PERCENT = 100;
    private static final int TIP_DURATION = 10000;

    private ArrayList<ProgressBar> progressBars;
    private ArrayList<Entry> tips;
    private View cvContainer;
    private TextView tvDescription;
    private ImageView ivPicture;
    private ObjectAnimator animator;
    private final Handler handler = new Handler();
    /**
     * Posted 300 ms after each press; once it has run, releasing counts as a hold rather than a
     * tap.
     */
    private final Runnable endTap = () -> switchPicture = false;

    /**
     * Width used to split taps into left and right halves; it stays 0 until the container has been
     * laid out.
     */
    private int pictureWidth;
    private int currentTip;
    /**
     * Play time in milliseconds saved at the press, so a hold can resume the bar from the same
     * point.
     */
    private long animationProgress;
    private boolean switchPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new Header(this)
                .withImage(R.drawable.avocado_sleep)
                .withCaption(R.string.caption_sleep)
                .build();

        new BottomMenu(this)
                .withActiveIndex(MENU_HOME)
                .build();

        cvContainer = get(R.id.cvContainer);
        ivPicture = get(R.id.ivPicture);
        tvDescription = get(R.id.tvDescription);
        TextView tvTitle = get(R.id.tvTitle);

        int index = getIntent().getExtras().getInt("index");
        Entry relaxation = Relaxations.get().get(index);

        tvTitle.setText(relaxation.getText());
        tvTitle.setTextColor(ContextCompat.getColor(this, relaxation.getTextColor()));
        tvTitle.setTypeface(App.getFontSemiBold());

        tips = Relaxations.getTips(index);

        inflateProgress();
        showCurrentTip();

        // A short tap switches to the previous or next tip, holding pauses the progress
        cvContainer.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (switchPicture) {
                    int xPos = (int) event.getX();
                    if (xPos < pictureWidth / 2) {
                        moveToPrevious();
                    } else {
                        moveToNext();
                    }
                } else {
                    // start() plays from the beginning, so the saved play time is set right after
                    // it to continue where the press paused the bar.
                    animator.start();
                    animator.setCurrentPlayTime(animationProgress);
                }
                view.performClick();
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                animator.pause();
                animationProgress = animator.getCurrentPlayTime();
                switchPicture = true;
                // A new press starts its own 300 ms, so an earlier press's end can't cut it short.
                handler.removeCallbacks(endTap);
                handler.postDelayed(endTap, 300);
                view.performClick();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL && animator != null) {
                // A gesture taken over by a parent ends here instead of in ACTION_UP.
                animator.resume();
            }
            return false;
        });

        // Read in a posted task because the container has no width before it is measured.
        cvContainer.post(() -> pictureWidth = cvContainer.getWidth());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_relaxation_tips;
    }

    @Override
    public void onPause() {
        stopAnimator();

        super.onPause();
    }

    @Override
    public void onResume() {
        // Restarts the current tip from an empty bar after onPause stopped its animator; on first
        // launch this replaces the animation started in onCreate.
        showCurrentTip();

        super.onResume();
    }

    private void inflateProgress() {
        progressBars = new ArrayList<>();
        ViewGroup cvProgress = get(R.id.cvProgress);
        LayoutInflater inflater = LayoutInflater.from(this);

        for (int i = 0; i < tips.size(); i++) {
            View view = inflater.inflate(R.layout.prg_relaxation_tip, cvProgress, false);
            cvProgress.addView(view);
            progressBars.add((ProgressBar) view);
        }
    }

    private void showCurrentTip() {
        stopAnimator();

        Entry relaxation = tips.get(currentTip);

        cvContainer.setBackgroundResource(relaxation.getBackground());
        ivPicture.setImageResource(relaxation.getIcon());
        tvDescription.setText(relaxation.getDetails());

        // Bars before the current tip show full and bars after it show empty; the current bar is
        // filled by its animator, starting at 0.
        for (int i = 0; i < progressBars.size(); i++) {
            if (i != currentTip) {
                progressBars.get(i).setProgress(i < currentTip ? MAX_PERCENT : 0);
            }
        }

        startAnimator(progressBars.get(currentTip));
    }

    private void moveToPrevious() {
        // On the first tip, this only restarts that tip.
        if (currentTip > 0) {
            currentTip--;
        }

        showCurrentTip();
    }

    private void moveToNext() {
        currentTip++;

        // When the last tip ends, currentTip is left at tips.size() and the screen closes instead
        // of showing a tip.
        if (currentTip < tips.size()) {
            showCurrentTip();
        } else {
            onBackPressed();
        }
    }

    private void startAnimator(ProgressBar progress) {
        animator = ObjectAnimator.ofInt(progress, "progress", 0, MAX_PERCENT);
        animator.setDuration(TIP_DURATION);
        animator.setInterpolator(new LinearInterpolator());

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                moveToNext();
            }
        });

        animator.start();
    }

    private void stopAnimator() {
        if (animator == null) {
            return;
        }

        // Listeners are removed first because cancel also ends the animation, and the end listener
        // would otherwise advance to the next tip.
        animator.removeAllListeners();
        animator.cancel();
        animator = null;
    }
}
