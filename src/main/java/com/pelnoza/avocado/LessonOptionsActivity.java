/*
 * Lets the user pick the difficulty (three choices), gender (two) and music (yes or no) before a
 * lesson. Each group is an array of views, and a view's position in its array is the value stored
 * in Options. Clicks are saved at once, and on open the saved index of each group is highlighted.
 * The next button reads the three options back, applies them to the shared Lesson, loads its
 * exercises and opens the preview.
 */
package com.pelnoza.avocado;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelnoza.avocado.model.BottomMenu;
import com.pelnoza.avocado.model.Header;
import com.pelnoza.avocado.model.workouts.Lesson;
import com.pelnoza.avocado.util.App;
import com.pelnoza.avocado.util.Options;

public class LessonOptionsActivity extends BaseActivity {

	private View[] bnDifficulty;
	private View[] bnGender;
	private View[] bnMusic;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_lesson_options;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		new Header(this).withImage(R.drawable.avocado_workout).withCaption(Lesson.get().getWorkout().getName()).build();
		new BottomMenu(this).withActiveIndex(MENU_HOME).build();

		bnDifficulty = new View[]{
				get(R.id.tvStandard),
				get(R.id.tvMedium),
				get(R.id.tvHard)
		};
		bnGender = new View[]{
				get(R.id.ivMale),
				get(R.id.ivFemale)
		};
		bnMusic = new View[]{
				get(R.id.tvYes),
				get(R.id.tvNo)
		};

		for (int i = 0; i < bnDifficulty.length; i++) {
			// The lambda captures this final copy, since the loop variable itself changes on every
			// pass.
			final int index = i;
			bnDifficulty[i].setOnClickListener(v -> click(bnDifficulty, index, Options.WORKOUT_DIFFICULTY));
		}

		for (int i = 0; i < bnGender.length; i++) {
			final int index = i;
			bnGender[i].setOnClickListener(v -> click(bnGender, index, Options.WORKOUT_GENDER));
		}
		for (int i = 0; i < bnMusic.length; i++) {
			final int index = i;
			bnMusic[i].setOnClickListener(v -> click(bnMusic, index, Options.WORKOUT_MUSIC));
		}
		int difficulty = Options.getInt(Options.WORKOUT_DIFFICULTY);
		int gender = Options.getInt(Options.WORKOUT_GENDER);
		int music = Options.getInt(Options.WORKOUT_MUSIC);
		// The stored values are used directly as array indexes, so they must stay in range, e.g.
		// gender 0 or 1 and difficulty 0 to 2.
		bnDifficulty[difficulty].setBackgroundResource(R.drawable.view_active);
		bnGender[gender].setBackgroundResource(R.drawable.view_active);
		bnMusic[music].setBackgroundResource(R.drawable.view_active);

		TextView tvNext = get(R.id.tvNext);
		tvNext.setTypeface(App.getFontSemiBold());
		tvNext.setOnClickListener((v) -> startWorkout());
	}

	/**
	 * Resets every view in the clicked group, highlights the chosen one and saves its position
	 * under the given option key.
	 */
	private void click(View[] group, int index, String optionName) {
		for(View bn : group) {
			bn.setBackgroundResource(R.drawable.view_static);
		}
		group[index].setBackgroundResource(R.drawable.view_active);
		Options.setInt(optionName, index);
	}

	private void startWorkout()
	{
		int difficulty = Options.getInt(Options.WORKOUT_DIFFICULTY);
		int gender = Options.getInt(Options.WORKOUT_GENDER);
		// Index 0 of the music group is the "Yes" view, so only a stored 0 turns music on.
		boolean music = Options.getInt(Options.WORKOUT_MUSIC) == 0;

		Lesson lesson = Lesson.get();
		// The setters come before loadExercises() in the chain, so the lesson already holds these
		// values when its exercises load.
		lesson.withDifficulty(difficulty).withCharacter(gender).withMusic(music).loadExercises();

		start(LessonPreviewActivity.class);
	}
}
