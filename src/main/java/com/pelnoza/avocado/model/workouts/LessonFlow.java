/*
 * Steps through a lesson as preview, exercise and rest states for each exercise, starting at
 * exercise 0 in preview; previous and next do nothing once their move is not allowed.
 */
package com.pelnoza.avocado.model.workouts;

public class LessonFlow {
    public static final int STATE_PREVIEW = 0;
    public static final int STATE_EXERCISE = 1;
    public static final int STATE_REST = 2;

    private final int exerciseCount;
    private int currentExercise;
    private int currentState;

    public LessonFlow(int exerciseCount) {
        this.exerciseCount = exerciseCount;
    }

    public int getCurrentExercise() {
        return currentExercise;
    }

    public int getCurrentState() {
        return currentState;
    }

    public boolean canMovePrevious() {
        return currentExercise > 0 || currentState == STATE_REST;
    }

    public boolean canMoveNext() {
        // With 2 exercises the sequence is (0,preview), (0,exercise), (0,rest), (1,preview),
        // (1,exercise), where it stops, so the last exercise has no rest.
        return currentExercise + 1 < exerciseCount || currentState == STATE_PREVIEW;
    }

    public void previous() {
        if (!canMovePrevious()) {
            return;
        }

        // From rest it returns to that exercise; from preview or exercise it goes to the previous
        // exercise's exercise state, e.g. (1,preview) becomes (0,exercise).
        if (currentState == STATE_REST) {
            currentState--;
        } else {
            currentExercise--;
            currentState = STATE_EXERCISE;
        }
    }

    public void next() {
        if (!canMoveNext()) {
            return;
        }

        if (currentState < STATE_REST) {
            currentState++;
        } else {
            currentExercise++;
            currentState = STATE_PREVIEW;
        }
    }
}
