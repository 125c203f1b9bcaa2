/*
 * Treats tension as seconds and formats it for previews; there is no runtime text.
 */
package com.pelnoza.avocado.model.workouts;

import com.pelnoza.avocado.R;
import com.pelnoza.avocado.util.App;

public class ExerciseTime extends Exercise {
    @Override
    public String getDetailsPreview() {
        int seconds = getTension();
        // 120 gives the minute string with 2, while 90 gives the seconds string with 90.
        return seconds % 60 == 0
                ? App.getResources().getString(R.string.exercise_time_hint_short_min, seconds / 60)
                : App.getResources().getString(R.string.exercise_time_hint_short_sec, seconds);
    }

    @Override
    public String getDetailsRuntime() {
        return "";
    }
}
