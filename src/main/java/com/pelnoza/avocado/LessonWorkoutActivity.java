/*
 * Runs the lesson screen. LessonFlow tracks the current exercise and phase, and setCurrentState
 * turns them into the animation, the texts and a timer setup for that phase. The timer callbacks
 * drive the Lottie animation and the background music. The timer's finish calls onNext, so a phase
 * ends on timeout or on the next arrow, and the finish screen opens once no step remains. The
 * music volume is one level kept in Options, where 0 also means muted.
 */
package com.pelnoza.avocado;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.pelnoza.avocado.model.workouts.AvocadoPlayer;
import com.pelnoza.avocado.model.workouts.AvocadoTimer;
import com.pelnoza.avocado.model.workouts.Exercise;
import com.pelnoza.avocado.model.workouts.ExerciseTime;
import com.pelnoza.avocado.model.workouts.Lesson;
import com.pelnoza.avocado.model.workouts.LessonFlow;
import com.pelnoza.avocado.util.App;
import com.pelnoza.avocado.util.Options;

import java.util.ArrayList;

/**
 * Steps through the lesson with LessonFlow: get ready, exercise, rest. Each timer finish advances
 * one step.
 */
public class LessonWorkoutActivity extends BaseActivity {

    /**
     * On dismissal CODE_BACK leaves the lesson, and any other code starts the paused timer again.
     */
    private static final int CODE_REJECT = 0;
    private static final int CODE_BACK = 1;

    private TextView tvExerciseName;
    private ImageView ivMusic;
    private SeekBar sbVolume;
    private LottieAnimationView lottie;
    private ViewGroup cvRest;
    private TextView tvDetails;
    private ImageView ivPrevious;


    private ArrayList<Exercise> exercises;
    private LessonFlow lessonFlow;
    private AvocadoTimer avocadoTimer;
    private AvocadoPlayer avocadoPlayer;

    private boolean useMusic;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lesson_workout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on, so the device does not sleep while the timer runs during an
        // exercise.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Lesson lesson = Lesson.get();

        TextView tvWorkoutName = get(R.id.tvWorkoutName);
        tvExerciseName = get(R.id.tvExerciseName);
        ivMusic = get(R.id.ivMusic);
        sbVolume = get(R.id.sbVolume);
        lottie = get(R.id.lottie);
        cvRest = get(R.id.cvRest);
        tvDetails = get(R.id.tvDetails);
        ivPrevious = get(R.id.ivPrevious);
        ImageView ivNext = get(R.id.ivNext);

        tvWorkoutName.setText(lesson.getWorkout().getName());
        tvWorkoutName.setTypeface(App.getFontSemiBold());

        tvExerciseName.setTypeface(App.getFontSemiBold());
        tvDetails.setTypeface(App.getFontSemiBold());

        exercises = Lesson.get().getWorkout().getExercises();
        // LessonFlow is given only the count. setCurrentState maps its current exercise index back
        // into this list.
        lessonFlow = new LessonFlow(exercises.size());
        avocadoTimer = new AvocadoTimer(this);
        avocadoPlayer = new AvocadoPlayer();

        useMusic = lesson.useMusic();
        ivMusic.setOnClickListener((v) -> onMusic());
        ivPrevious.setOnClickListener(v -> onPrevious());
        ivNext.setOnClickListener((v) -> onNext());
        sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setMusicVolume(progress);
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // With music off the volume starts at 0, which mutes it. With music on, a stored 0 would
        // also mean silence, so it is replaced by AVERAGE_VOLUME.
        int volumeLevel = 0;
        if (useMusic) {
            volumeLevel = Options.getInt(Options.MUSIC_VOLUME);
            if (volumeLevel == 0) volumeLevel = AvocadoPlayer.AVERAGE_VOLUME;
        }
        setMusicVolume(volumeLevel);
        // The player starts only after the volume is set, so it begins at the chosen level.
        avocadoPlayer.start();
        setCurrentState();
    }

    @Override
    public void onPause() {
        super.onPause();
        avocadoPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Music resumes only if the timer is not paused, so coming back to a paused workout stays
        // silent.
        if (!avocadoTimer.isPaused()) avocadoPlayer.resume();
    }

    @Override
    public void onDestroy() {
        avocadoPlayer.finish();
        avocadoTimer.finish();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        showAlert(CODE_BACK);
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog, int code) {
        switch (code) {
            case CODE_BACK:
                // This calls the inherited back handling directly, because this class's own
                // override would only show the alert again.
                super.onBackPressed();
                break;
            default:
                avocadoTimer.start();
                break;
        }
    }

    private void showAlert(int code) {
        avocadoTimer.pause();
        App.getLessonAlertDialog(this, code).show();
    }

    private void setMusicVolume(int volumeLevel) {
        // Any level above 0 shows the seek bar and the on icon. A level of 0 hides the bar and
        // clears useMusic, so the next tap on the icon restores AVERAGE_VOLUME.
        if (volumeLevel > 0) {
            ivMusic.setImageResource(R.drawable.ic_music_on);
            sbVolume.setVisibility(View.VISIBLE);

        } else {
            ivMusic.setImageResource(R.drawable.ic_music_off);
            sbVolume.setVisibility(View.GONE);
            useMusic = false;
        }

        // Every level change, including seek bar moves, is saved, so the next lesson starts at the
        // last level used.
        Options.setInt(Options.MUSIC_VOLUME, volumeLevel);
        sbVolume.setProgress(volumeLevel);
        avocadoPlayer.setVolume(volumeLevel);
    }

    @Override
    public void onAvocadoTimerStart() {
        lottie.playAnimation();
        avocadoPlayer.resume();
    }

    @Override
    public void onAvocadoTimerPause() {
        lottie.pauseAnimation();
        avocadoPlayer.pause();
    }

    @Override
    public void onAvocadoTimerFinish() {
        onNext();
    }

    private void onMusic() {
        useMusic = !useMusic;

        if (useMusic) {
            setMusicVolume(AvocadoPlayer.AVERAGE_VOLUME);
        } else {
            setMusicVolume(0);
        }
    }


    private void onNext() {
        // The running timer is finished before the flow moves on, so the next phase prepares a
        // fresh countdown. On the last step the finish screen opens instead.
        avocadoTimer.finish();
        if (lessonFlow.canMoveNext()) {

            lessonFlow.next();

            setCurrentState();
        } else start(LessonFinishActivity.class, true);

    }

    private void onPrevious() {
        // At the first step nothing happens, and the current timer keeps running.
        if (lessonFlow.canMovePrevious()) {
            lessonFlow.previous();
            avocadoTimer.finish();

            setCurrentState();
        }
    }

    private void setCurrentState() {

        Exercise exercise = exercises.get(lessonFlow.getCurrentExercise());
        // The asset path is built as the lesson's animations folder plus the exercise's animation
        // name plus ".json".
        lottie.setAnimation(Lesson.get().getAnimationsFolder() + exercise.getAnimation() + ".json");
        lottie.playAnimation();

        // The previous arrow shows its disabled icon whenever the flow cannot step back.
        ivPrevious.setImageResource(lessonFlow.canMovePrevious() ? R.drawable.ic_workout_previous : R.drawable.ic_workout_previous_disable);

        switch (lessonFlow.getCurrentState()) {
            case LessonFlow.STATE_PREVIEW: // get ready
                tvExerciseName.setText(exercise.getName());
                lottie.setVisibility(View.VISIBLE);
                cvRest.setVisibility(View.GONE);
                tvDetails.setText(R.string.exercise_get_ready);
                // The get-ready phase lasts 10 and cannot be paused. The rest phase below lasts 30
                // and cannot be paused either.
                avocadoTimer.setDuration(10);
               avocadoTimer.setCanPause(false);
                avocadoTimer.prepare(true);
                break;

            case LessonFlow.STATE_EXERCISE:
                tvExerciseName.setText(exercise.getName());
                lottie.setVisibility(View.VISIBLE);
                cvRest.setVisibility(View.GONE);
                tvDetails.setText(exercise.getDetailsRuntime());
                // The duration is reset to 0 first so it does not carry over from the previous
                // phase. Only an ExerciseTime replaces it with its tension value.
                avocadoTimer.setDuration(0);
                if(exercise instanceof ExerciseTime) avocadoTimer.setDuration(exercise.getTension());
                avocadoTimer.setCanPause(true);
                avocadoTimer.prepare(true);
                break;
            case LessonFlow.STATE_REST:
                tvExerciseName.setText("");
                lottie.setVisibility(View.GONE);
                cvRest.setVisibility(View.VISIBLE);
                tvDetails.setText("");
                avocadoTimer.setDuration(30);
                avocadoTimer.setCanPause(false);
                avocadoTimer.prepare(true);
                break;
        }
    }
}
