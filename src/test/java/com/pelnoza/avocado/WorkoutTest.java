/*
 * Robolectric tests of the workout path. Home leads to the Workouts list, then to an options
 * screen that stores each choice, a preview with the exercise list and a music toggle, the lesson
 * runner and the result screen that saves a lessons row. LessonFlow, Lesson and AvocadoPlayer are
 * also tested on their own. Before each test the media player shadow reports every song as a
 * minute long and records each player created, and Home opens for a subscribed user. The helpers
 * follow each intent a screen fires with Host.waitForStartedActivity and then open the next screen
 * with Host.open.
 */
package com.pelnoza.avocado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnoza.avocado.model.workouts.AvocadoPlayer;
import com.pelnoza.avocado.model.workouts.Exercise;
import com.pelnoza.avocado.model.workouts.Lesson;
import com.pelnoza.avocado.model.workouts.LessonFlow;
import com.pelnoza.avocado.model.workouts.Workouts;
import com.pelnoza.avocado.util.Options;
import com.pelnoza.avocado.util.Query;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {
    /**
     * Every MediaPlayer created during the test, in order of creation, filled by the create
     * listener so tests can inspect the lesson's player.
     */
    private final ArrayList<MediaPlayer> players = new ArrayList<>();
    /**
     * The Home screen that openHome opens for each test.
     */
    private Activity home;

    @Before
    public void openHome() throws Exception {
        Host.reset();
        // the device's media player: every song lasts a minute
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The listener is registered before any screen opens so that no player is missed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        home = Host.launchSubscribed("Ann", "pl");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the drawable resource that the shadow says the image was created from.
     */
    private static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Advances the main looper's clock and runs every task due within it, so idle(10) runs out a
     * 10-second countdown.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Home, Workouts, the workout's options, then the preview.
     */
    private Activity openPreview(int workoutPosition) throws Exception {
        // Row 1 of the categories is Workouts; Next on the options screen only fires an intent, so
        // the preview is opened from that intent.
        Activity workouts = Host.tapRow(home, R.id.lvCategories, 1);
        Activity options = Host.tapRow(workouts, R.id.lvWorkouts, workoutPosition);
        options.findViewById(R.id.tvNext).performClick();
        return Host.open(Host.waitForStartedActivity());
    }

    /**
     * Taps Start in the preview's footer and opens the lesson.
     */
    private static Activity startLesson(Activity preview) throws Exception {
        ListView exercises = preview.findViewById(R.id.lvExercises);
        // Start sits in the list's footer view, so it is found through the shadow's footer views.
        shadowOf(exercises).getFooterViews().get(0).findViewById(R.id.tvStart).performClick();
        return Host.open(Host.waitForStartedActivity());
    }

    @Test
    public void workoutsListSixAndOpenTheCalendarAndOptions() throws Exception {
        Activity workouts = Host.tapRow(home, R.id.lvCategories, 1);
        assertEquals(6, ((ListView) workouts.findViewById(R.id.lvWorkouts)).getCount());
        workouts.findViewById(R.id.ivCalendar).performClick();
        // The calendar screen is checked only through the intent it starts.
        assertEquals(CalendarActivity.class.getName(), Host.waitForStartedActivity().getComponent().getClassName());

        Activity options = Host.tapRow(workouts, R.id.lvWorkouts, 2);
        assertEquals(LessonOptionsActivity.class, options.getClass());
        // Row 2 is the third workout, so its name is workouts_name_03.
        assertEquals(options.getString(R.string.workouts_name_03), text(options, R.id.tvName));
    }

    @Test
    public void optionsAreStoredAtEachTapAndNextOpensThePreview() throws Exception {
        Activity options = Host.tapRow(Host.tapRow(home, R.id.lvCategories, 1), R.id.lvWorkouts, 0);
        options.findViewById(R.id.tvHard).performClick();
        options.findViewById(R.id.ivFemale).performClick();
        options.findViewById(R.id.tvNo).performClick();

        // Hard stores 2, Female stores 1 and No stores 1, so a music value of 1 means that music
        // is off.
        assertEquals(2, Options.getInt(Options.WORKOUT_DIFFICULTY));
        assertEquals(1, Options.getInt(Options.WORKOUT_GENDER));
        assertEquals(1, Options.getInt(Options.WORKOUT_MUSIC));
        assertEquals(R.drawable.view_active, shadowOf(options.findViewById(R.id.tvHard).getBackground()).getCreatedFromResId());
        // Only the chosen difficulty has the active background; Standard falls back to the static
        // one.
        assertEquals(R.drawable.view_static, shadowOf(options.findViewById(R.id.tvStandard).getBackground()).getCreatedFromResId());

        options.findViewById(R.id.tvNext).performClick();
        Activity preview = Host.open(Host.waitForStartedActivity());
        assertEquals(LessonPreviewActivity.class, preview.getClass());
        // The gender choice selects the animation folder, and music is off because of the No tap.
        assertEquals("animations/workout/female/", Lesson.get().getAnimationsFolder());
        assertFalse(Lesson.get().useMusic());
    }

    @Test
    public void thePreviewListsTheExercisesAndTogglesMusic() throws Exception {
        // Difficulty 1 is stored before the preview opens, so the preview shows "Mode: Medium".
        Options.setInt(Options.WORKOUT_DIFFICULTY, 1);
        Activity preview = openPreview(2);

        assertEquals("Mode: Medium", text(preview, R.id.tvMode));
        assertEquals("12 min", text(preview, R.id.tvDuration));
        ListView exercises = preview.findViewById(R.id.lvExercises);
        // The six exercises plus the footer that holds Start make seven list rows.
        assertEquals(6 + 1, exercises.getCount());
        View first = exercises.getAdapter().getView(0, null, exercises);
        View second = exercises.getAdapter().getView(1, null, exercises);
        assertEquals("1. " + preview.getString(R.string.workout_03_01), ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        // A timed exercise shows its length ("1 min"), while one counted in repetitions shows the
        // count ("x30").
        assertEquals("1 min", ((TextView) first.findViewById(R.id.tvDetails)).getText().toString());
        assertEquals("x30", ((TextView) second.findViewById(R.id.tvDetails)).getText().toString());

        assertEquals(R.drawable.ic_music_on, image(preview, R.id.ivMusic));
        preview.findViewById(R.id.ivMusic).performClick();
        assertEquals(R.drawable.ic_music_off, image(preview, R.id.ivMusic));
        // Tapping the music icon turns music off and stores 1, the same value as No on the options
        // screen.
        assertEquals(1, Options.getInt(Options.WORKOUT_MUSIC));

        assertEquals(LessonWorkoutActivity.class, startLesson(preview).getClass());
    }

    @Test
    public void everyExerciseHasItsAnimationForBothCharacters() throws Exception {
        // Workouts are numbered 1 to 6 here, while list positions run from 0 to 5.
        for (int workout = 1; workout <= 6; workout++) {
            for (Exercise exercise : Workouts.getExercises(workout)) {
                for (String character : new String[]{"male", "female"}) {
                    // open throws if the animation file is missing; close releases the stream.
                    RuntimeEnvironment.getApplication().getAssets()
                            .open("animations/workout/" + character + "/" + exercise.getAnimation() + ".json").close();
                }
            }
        }
    }

    @Test
    public void theLessonRunsThroughEachStepToTheResult() throws Exception {
        // offline: the songs come from assets/music
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // List position 4 is workout 5, whose exercises are counted below.
        Activity preview = openPreview(4);
        Activity lesson = startLesson(preview);
        int count = Workouts.getExercises(5).size();

        // The lesson creates a single player, and it is already playing.
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        // the volume bar at its top plays at full gain
        ((SeekBar) lesson.findViewById(R.id.sbVolume)).setProgress(100);
        assertEquals(1f, shadowOf(players.get(0)).getLeftVolume(), 0f);
        assertEquals(lesson.getString(R.string.exercise_get_ready), text(lesson, R.id.tvDetails));
        // Each exercise begins with a 10-second get-ready countdown.
        assertEquals("10", text(lesson, R.id.tvCountdown));
        // On the first step the previous button is disabled.
        assertEquals(R.drawable.ic_workout_previous_disable, image(lesson, R.id.ivPrevious));
        lesson.findViewById(R.id.cvAvocadoTimer).performClick();
        // Tapping the timer during get-ready keeps the countdown running.
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.tvCountdown).getVisibility());

        // When the 10 seconds run out, the first exercise begins.
        idle(10);
        // the first exercise counts repetitions: no countdown, a tap pauses it
        assertEquals(lesson.getString(R.string.exercise_repetitions_hint_runtime, 15), text(lesson, R.id.tvDetails));
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.ivPlay).getVisibility());
        lesson.findViewById(R.id.cvAvocadoTimer).performClick();
        assertEquals(R.drawable.ic_play, image(lesson, R.id.ivPlay));
        // Pausing also stops the music; the second tap resumes and brings back the pause icon.
        assertFalse(players.get(0).isPlaying());
        lesson.findViewById(R.id.cvAvocadoTimer).performClick();
        assertEquals(R.drawable.ic_pause, image(lesson, R.id.ivPlay));

        lesson.findViewById(R.id.ivNext).performClick();
        // Next from an exercise goes to a 30-second rest.
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.cvRest).getVisibility());
        assertEquals("30", text(lesson, R.id.tvCountdown));
        idle(30);
        assertEquals(lesson.getString(R.string.exercise_get_ready), text(lesson, R.id.tvDetails));
        // After the rest the second exercise's get-ready appears; Previous from there goes
        // straight back to the first exercise, skipping the rest.
        lesson.findViewById(R.id.ivPrevious).performClick();
        assertEquals(lesson.getString(R.string.exercise_repetitions_hint_runtime, 15), text(lesson, R.id.tvDetails));

        // Each exercise has three steps except the last, which has no rest, so 3 * (count - 1)
        // clicks go from the first exercise to the last, and the extra click finishes; with count
        // = 2 that is 3 + 1 clicks.
        for (int step = 0; step <= 3 * (count - 1); step++) lesson.findViewById(R.id.ivNext).performClick();
        assertEquals(LessonFinishActivity.class.getName(), Host.waitForStartedActivity().getComponent().getClassName());
        // The lesson finishes itself once the result screen is started.
        assertTrue(lesson.isFinishing());
    }

    @Test
    public void aPlayerLeftWhileTheSongStillLoadsIsReleased() {
        // online, the song never finishes loading; the device's player fails each call that its state forbids
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, -1));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // ASSERT makes any call that the player's state forbids throw, so the test fails if
            // finish makes such a call while the song is still loading.
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            players.add(player);
        });
        AvocadoPlayer player = new AvocadoPlayer();
        player.start();

        player.finish();
        // END is the state the shadow reports for a released player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void backAsksAndPausesTheLesson() throws Exception {
        Activity preview = openPreview(0);
        Activity lesson = startLesson(preview);

        // Back asks the interrupt question and pauses the lesson, which shows the play icon.
        lesson.onBackPressed();
        assertEquals(lesson.getString(R.string.lesson_interrupt_question),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.ivPlay).getVisibility());
        // The negative button cancels leaving: after idling, the countdown runs again and the
        // lesson stays open.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.tvCountdown).getVisibility());
        assertFalse(lesson.isFinishing());
    }

    @Test
    public void theFlowHasThreeStepsAnExerciseAndNoRestAfterTheLast() {
        // A flow over two exercises starts on the first exercise's first step, where there is no
        // previous step.
        LessonFlow flow = new LessonFlow(2);
        assertFalse(flow.canMovePrevious());
        // Each pair is {exercise, state}; the first exercise reaches state 2, its rest, while the
        // last exercise stops at state 1.
        int[][] steps = {{0, 1}, {0, 2}, {1, 0}, {1, 1}};
        for (int[] step : steps) {
            flow.next();
            assertEquals(step[0], flow.getCurrentExercise());
            assertEquals(step[1], flow.getCurrentState());
        }
        assertFalse(flow.canMoveNext());
        // Going back twice from the last step lands on the first exercise's exercise state, so
        // moving back skips the rest.
        flow.previous();
        flow.previous();
        assertEquals(0, flow.getCurrentExercise());
        assertEquals(LessonFlow.STATE_EXERCISE, flow.getCurrentState());
    }

    @Test
    public void theDurationFollowsTheDifficulty() {
        Lesson lesson = Lesson.get();
        lesson.setWorkout(6);
        // Workout 6 takes 12 minutes at difficulty 0 and 22 at difficulty 2; withDifficulty
        // returns the lesson so the call can be chained.
        assertEquals(12, lesson.withDifficulty(0).getDuration());
        assertEquals(22, lesson.withDifficulty(2).getDuration());
    }

    @Test
    public void theResultMarksMissingAnswersThenSavesAndOpensTheCalendar() throws Exception {
        // The Lesson singleton is set up directly, so the result screen opens without going
        // through a lesson.
        Lesson.get().setWorkout(4);
        Lesson.get().withDifficulty(1);
        Activity finish = Host.open(new Intent(home, LessonFinishActivity.class));
        assertEquals(View.VISIBLE, finish.findViewById(R.id.ivPlay).getVisibility());
        // The result screen opens with a 60-second countdown and the play icon shown.
        assertEquals("60", text(finish, R.id.tvCountdown));

        // Continue with nothing answered marks each of the three groups with bg_error, shows each
        // group's first child and shows the error text.
        finish.findViewById(R.id.tvContinue).performClick();
        for (int id : new int[]{R.id.cvFatigue, R.id.cvExertion, R.id.cvPulse}) {
            ViewGroup group = finish.findViewById(id);
            assertEquals(R.drawable.bg_error, shadowOf(group.getBackground()).getCreatedFromResId());
            assertEquals(View.VISIBLE, group.getChildAt(0).getVisibility());
        }
        assertEquals(View.VISIBLE, finish.findViewById(R.id.tvError).getVisibility());

        ((ViewGroup) finish.findViewById(R.id.cvFatigueGroup)).getChildAt(2).performClick();
        ((ViewGroup) finish.findViewById(R.id.cvExertionGroup)).getChildAt(0).performClick();
        ((EditText) finish.findViewById(R.id.edPulse)).setText("095");
        // With all three answers given, Continue saves and opens the calendar.
        finish.findViewById(R.id.tvContinue).performClick();

        assertEquals(CalendarActivity.class.getName(), Host.waitForStartedActivity().getComponent().getClassName());
        // The row holds workout 4, difficulty 1, fatigue index 2, exertion index 0, and the pulse
        // "095" stored as the number 95.
        assertEquals("4,1,2,0,95", String.join(",", Query.get().getDataset(
                "select workout_id, difficulty, fatigue, exertion, pulse from lessons").get(0)));
    }

    @Test
    public void theResultsMenuAsksBeforeLeaving() throws Exception {
        Lesson.get().setWorkout(1);
        Activity finish = Host.open(new Intent(home, LessonFinishActivity.class));
        // Leaving for the profile first asks for confirmation; after the positive button and an
        // idle, the Profile screen is started.
        finish.findViewById(R.id.cvMenuProfile).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ProfileActivity.class.getName(), Host.waitForStartedActivity().getComponent().getClassName());
    }
}
