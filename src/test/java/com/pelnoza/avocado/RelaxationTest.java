/*
 * Opens the relaxation screen and its tips screens and drives time frame by frame to check the
 * progress bars, the tip pictures and touch handling. The before method pauses the Choreographer,
 * so animations move only while idle advances the main looper in 16 ms steps. touch presses the
 * tips container at a share of its width. Taps on the right half go forward and taps on the left
 * half go back, while holding a press freezes the current bar. Each tip's bar takes about ten
 * seconds to fill.
 */
package com.pelnoza.avocado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RelaxationTest {
    private Activity relaxations;

    @Before
    public void openRelaxations() throws Exception {
        Host.reset();
        // Category row 3 opens the relaxation list.
        relaxations = Host.tapRow(Host.launchSubscribed("Ann", "pl"), R.id.lvCategories, 3);
        // frames come only as the clock goes on, so that the bars take their ten seconds
        ShadowChoreographer.setPaused(true);
    }

    private Activity openTips(int position) throws Exception {
        Activity tips = Host.tapRow(relaxations, R.id.lvRelaxations, position);
        // The tips screen is marked as not the task root before the tests reach its closing path.
        shadowOf(tips).setIsTaskRoot(false);
        // Two frames let the first tip start.
        idle(20);
        return tips;
    }

    /**
     * Lets the time pass frame by frame.
     */
    private static void idle(int millis) {
        // Advances in whole 16 ms frames, so the total rounds up: idle(20) runs 32 ms and
        // idle(5000) runs 5008 ms.
        for (int time = 0; time < millis; time += 16) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    private static int picture(Activity tips) {
        return shadowOf(((ImageView) tips.findViewById(R.id.ivPicture)).getDrawable()).getCreatedFromResId();
    }

    private static int progress(Activity tips, int bar) {
        return ((ProgressBar) ((ViewGroup) tips.findViewById(R.id.cvProgress)).getChildAt(bar)).getProgress();
    }

    /**
     * Presses the tip at the share of its width, holds it for the time and lets go, then waits
     * until the press no longer counts as a tap.
     */
    private static void touch(Activity tips, float share, int holdMillis) {
        View container = tips.findViewById(R.id.cvContainer);
        // A share of 0.75 presses the right part of the container and 0.25 the left part.
        float x = container.getWidth() * share;
        long down = SystemClock.uptimeMillis();
        // The press is at height 10 with no meta state; the up event below reuses the same down
        // time so that both form one gesture.
        container.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        idle(holdMillis);
        container.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 10, 0));
        // The 300 ms wait keeps the next press from joining this one.
        idle(300);
    }

    @Test
    public void theListOpensTheTipsThatFillTheirBarsOneAfterAnother() throws Exception {
        ListView list = relaxations.findViewById(R.id.lvRelaxations);
        assertEquals(relaxations.getString(R.string.sleep_phrase_one),
                ((TextView) shadowOf(list).getHeaderViews().get(0).findViewById(R.id.tvPhraseOne)).getText().toString());
        // One header plus two relaxation rows.
        assertEquals(1 + 2, list.getCount());

        Activity tips = openTips(2);

        TextView title = tips.findViewById(R.id.tvTitle);
        assertEquals(tips.getString(R.string.relaxations_name_02), title.getText().toString());
        assertEquals(ContextCompat.getColor(tips, R.color.text_violet), title.getCurrentTextColor());
        // One bar for each of the eight tips.
        assertEquals(8, ((ViewGroup) tips.findViewById(R.id.cvProgress)).getChildCount());
        assertEquals(R.drawable.sleep_01, picture(tips));
        assertEquals(R.drawable.bg_sleep_01, shadowOf(tips.findViewById(R.id.cvContainer).getBackground()).getCreatedFromResId());

        idle(5000);
        // Halfway through a ten-second tip the bar reads about 50, within 2.
        assertEquals(50, progress(tips, 0), 2);
        // Past ten seconds the first bar is full and the second tip is shown.
        idle(5100);
        assertEquals(R.drawable.sleep_02, picture(tips));
        assertEquals(100, progress(tips, 0));
        assertEquals(tips.getString(R.string.sleep_02), ((TextView) tips.findViewById(R.id.tvDescription)).getText().toString());
    }

    @Test
    public void tapsGoBackAndForthAndHoldingPauses() throws Exception {
        Activity tips = openTips(1);
        // Two forward taps from the first tip reach the third picture; one back tap returns to the
        // second, which fills bar 0 and empties bar 2.
        touch(tips, 0.75f, 100);
        touch(tips, 0.75f, 100);
        assertEquals(R.drawable.relax_03, picture(tips));
        touch(tips, 0.25f, 100);
        assertEquals(R.drawable.relax_02, picture(tips));
        assertEquals(100, progress(tips, 0));
        assertEquals(0, progress(tips, 2));

        idle(2000);
        int before = progress(tips, 1);
        View container = tips.findViewById(R.id.cvContainer);
        long down = SystemClock.uptimeMillis();
        // A long press at the left edge holds the bar still for three seconds, and releasing it is
        // not taken as a back tap.
        container.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(3000);
        assertEquals(before, progress(tips, 1));
        container.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(R.drawable.relax_02, picture(tips));
        idle(2000);
        assertTrue(progress(tips, 1) > before);
    }

    @Test
    public void pastTheLastTipTheScreenCloses() throws Exception {
        Activity tips = openTips(2);
        // Seven forward taps move from the first of eight tips to the last; the screen stays open
        // until that bar fills.
        for (int tip = 0; tip < 7; tip++) touch(tips, 0.9f, 50);
        assertEquals(R.drawable.sleep_08, picture(tips));
        assertFalse(tips.isFinishing());
        idle(10100);
        assertTrue(tips.isFinishing());
    }
}
