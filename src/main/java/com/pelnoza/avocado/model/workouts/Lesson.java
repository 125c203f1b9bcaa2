/*
 * Holds the one session in progress as a lazily created singleton: setWorkout picks the workout,
 * the with- setters record difficulty, character, music, fatigue, exertion and pulse, and save
 * writes one lessons row and then drops the workout. Exercise and ExercisesAdapter read the
 * difficulty and the animation folder from it. setWorkout must come before loadExercises,
 * getDuration and save, since each of them uses workout.
 */
package com.pelnoza.avocado.model.workouts;

import com.pelnoza.avocado.model.calendar.AvocadoCalendar;
import com.pelnoza.avocado.util.Query;

public class Lesson {
    private static Lesson self;

    private Workout workout;
    private int difficulty;
    private int character;
    private boolean music;
    private int fatigue;
    private int exertion;
    private int pulse;

    private Lesson() {}

    /**
     * The first call creates the instance and later calls share it; save clears only workout, so
     * the other values carry into the next session unless set again.
     */
    public static Lesson get() {
        if (self == null) {
            self = new Lesson();
        }
        return self;
    }

    public void setWorkout(int workoutId) {
        workout = Workouts.get(workoutId);
    }

    public void loadExercises() {
        workout.loadExercises();
    }

    public Lesson withDifficulty(int difficulty) {
        this.difficulty = difficulty;
        return this;
    }

    public Lesson withCharacter(int character) {
        this.character = character;
        return this;
    }

    public Lesson withMusic(boolean music) {
        this.music = music;
        return this;
    }

    public Lesson withFatigue(int fatigue) {
        this.fatigue = fatigue;
        return this;
    }

    public Lesson withExertion(int exertion) {
        this.exertion = exertion;
        return this;
    }

    public Lesson withPulse(int pulse) {
        this.pulse = pulse;
        return this;
    }

    public void save() {
        String query = "insert into lessons (" +
                "        calendar_id, " +
                "        workout_id, " +
                "        difficulty, " +
                "        fatigue, " +
                "        exertion, " +
                "        pulse) values(?, ?, ?, ?, ?, ?)";
        // All six values are bound as strings to the placeholders in column order, and the
        // calendar id comes from a new AvocadoCalendar on each save.
        String[] params = new String[] { new AvocadoCalendar().getCurrentId(), String.valueOf(workout.getId()), String.valueOf(difficulty),
                                         String.valueOf(fatigue), String.valueOf(exertion), String.valueOf(pulse)};
        Query.get().execute(query, params);

        // With workout cleared, loadExercises, getDuration and save need another setWorkout first.
        workout = null;
    }

    public String getAnimationsFolder() {
        String animationsFolder;
        // 0 picks the male folder and any other value picks female.
        if (character == 0) {
            animationsFolder = "male";
        } else {
            animationsFolder = "female";
        }
        return "animations/workout/" + animationsFolder + "/";
    }

    public Workout getWorkout() {
        return workout;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public boolean useMusic() {
        return music;
    }

    public int getDuration() {
        // durations holds one value per difficulty level; e.g. durations (10, 20, 30) at
        // difficulty 2 gives 30.
        return workout.getDurations()[difficulty];
    }
}
