/*
 * Summarises the prepared lesson before it starts. It shows the difficulty label and duration from
 * the shared Lesson, a music on/off icon, and the workout's exercises in a list whose footer holds
 * the start button. The music icon flips the same stored option that the options screen writes,
 * and it updates the Lesson and Options together.
 */
package com.pelnoza.avocado;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnoza.avocado.model.BottomMenu;
import com.pelnoza.avocado.model.Header;
import com.pelnoza.avocado.model.workouts.ExercisesAdapter;
import com.pelnoza.avocado.model.workouts.Lesson;
import com.pelnoza.avocado.util.App;
import com.pelnoza.avocado.util.Options;
import com.pelnoza.avocado.util.enums.StringEnums;

public class LessonPreviewActivity extends BaseActivity {

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_lesson_preview;
	}

	ImageView ivMusic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Lesson lesson = Lesson.get();
		new Header(this).withImage(R.drawable.avocado_workout).withCaption(lesson.getWorkout().getName()).build();
		new BottomMenu(this).withActiveIndex(MENU_HOME).build();

		TextView tvMode = get(R.id.tvMode);
		TextView tvDuration = get(R.id.tvDuration);
		ivMusic = get(R.id.ivMusic);

		// StringEnums maps the lesson's numeric difficulty to a string resource, which is then
		// formatted into the mode text.
		String difficulty = getString(StringEnums.getDifficulty(lesson.getDifficulty()));
		int duration = lesson.getDuration();

		tvMode.setText(getString(R.string.lesson_mode, difficulty));
		tvDuration.setText(getString(R.string.lesson_duration, duration));

		ivMusic.setImageResource(Lesson.get().useMusic() ? R.drawable.ic_music_on : R.drawable.ic_music_off);

		ListView lvExercises = get(R.id.lvExercises);
		// The footer is inflated against the list for its layout params but not attached, because
		// addFooterView attaches it below.
		View footer = getLayoutInflater().inflate(R.layout.footer_list_exercises, lvExercises, false);
		TextView tvStart = footer.findViewById(R.id.tvStart);

		lvExercises.setAdapter(new ExercisesAdapter(this, lesson.getWorkout().getExercises()));
		// The footer is added as not selectable, so it does not act as a list item. Only its start
		// text reacts to taps.
		lvExercises.addFooterView(footer, null, false);

		tvStart.setTypeface(App.getFontSemiBold());
		tvStart.setOnClickListener((v) -> start(LessonWorkoutActivity.class));
		get(R.id.ivCalendar).setOnClickListener((v) -> start(CalendarActivity.class));
		ivMusic.setOnClickListener(v -> onMusicClick());
	}

	private void onMusicClick()
	{
		// Options stores 0 for music on, so this flips the current setting. A stored 1 (off) gives
		// true, and then 0 is stored.
		boolean music = !(Options.getInt(Options.WORKOUT_MUSIC) == 0);
		Lesson.get().withMusic(music);
		Options.setInt(Options.WORKOUT_MUSIC, music ? 0 : 1);
		ivMusic.setImageResource(music ? R.drawable.ic_music_on : R.drawable.ic_music_off);
	}
}
