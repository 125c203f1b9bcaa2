/*
 * Treats tension as a repetition count: previews show "x" plus the count, e.g. x12, and the
 * runtime text comes from a formatted string resource.
 */
package com.pelnoza.avocado.model.workouts;

import com.pelnoza.avocado.R;
import com.pelnoza.avocado.util.App;

public class ExerciseRepetitions extends Exercise {
    @Override
    public String getDetailsPreview() {
        return "x" + getTension();
    }

    @Override
    public String getDetailsRuntime() {
        return App.getResources().getString(R.string.exercise_repetitions_hint_runtime, getTension());
    }
}
