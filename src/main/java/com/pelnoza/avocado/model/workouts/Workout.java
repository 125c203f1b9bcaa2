/*
 * Describes one workout by id, with icon, name and details resource ids and one duration per
 * difficulty, filled by chained setters; its exercise list stays null until loadExercises fetches
 * it from Workouts by the same id.
 */
package com.pelnoza.avocado.model.workouts;

import java.util.ArrayList;

public class Workout {
    private final int id;
    private int icon;
    private int name;
    private int details;
    private int[] durations;

    private ArrayList<Exercise> exercises;

    public Workout(int id) {
        this.id = id;
    }

    public Workout withIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public Workout withName(int name) {
        this.name = name;
        return this;
    }

    public Workout withDetails(int details) {
        this.details = details;
        return this;
    }

    public Workout withDurations(int... durations) {
        this.durations = durations;
        return this;
    }

    public void loadExercises() {
        // Each call replaces the list with what Workouts.getExercises returns for id, so
        // getExercises returns null before the first call.
        exercises = Workouts.getExercises(id);
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public int getName() {
        return name;
    }

    public int getDetails() {
        return details;
    }

    public int[] getDurations() {
        return durations;
    }

    public ArrayList<Exercise> getExercises() {
        return exercises;
    }
}
