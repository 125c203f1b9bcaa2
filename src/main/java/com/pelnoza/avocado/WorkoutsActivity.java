/*
 * Lists the workouts and, when one is tapped, records it on the shared Lesson and opens the lesson
 * options screen; a calendar icon opens the calendar.
 */
package com.pelnoza.avocado;

import android.os.Bundle;
import android.widget.ListView;

import com.pelnoza.avocado.model.BottomMenu;
import com.pelnoza.avocado.model.Header;
import com.pelnoza.avocado.model.workouts.Lesson;
import com.pelnoza.avocado.model.workouts.Workouts;
import com.pelnoza.avocado.model.workouts.WorkoutsAdapter;

public class WorkoutsActivity extends BaseActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Header(this).withImage(R.drawable.avocado_workout).withCaption(R.string.caption_workout).build();
        new BottomMenu(this).withActiveIndex(MENU_HOME).build();

        ListView lvWorkouts = get(R.id.lvWorkouts);
        lvWorkouts.setAdapter(new WorkoutsAdapter(this, Workouts.getEntries()));
        // List positions start at 0 and workout ids at 1, so position + 1 is passed.
        lvWorkouts.setOnItemClickListener((parent, view, position, id) -> startWorkout(position + 1));

        get(R.id.ivCalendar).setOnClickListener(v -> start(CalendarActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_workouts;
    }

    private void startWorkout(int workoutId) {
        // The chosen workout goes through the shared Lesson object rather than the intent, so it
        // must be set before the next activity starts.
        Lesson.get().setWorkout(workoutId);
        start(LessonOptionsActivity.class);
    }
}
