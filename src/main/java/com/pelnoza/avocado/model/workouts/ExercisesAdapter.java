/*
 * Fills the exercise list: each row plays the exercise's Lottie animation from the animation
 * folder the Lesson singleton picks by character, and shows a numbered semi-bold name and the
 * exercise's preview text.
 */
package com.pelnoza.avocado.model.workouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.pelnoza.avocado.BaseActivity;
import com.pelnoza.avocado.R;
import com.pelnoza.avocado.util.App;

import java.util.ArrayList;

public class ExercisesAdapter extends ArrayAdapter<Exercise> {
    private final BaseActivity context;
    private final ArrayList<Exercise> items;
    private final String animationsFolder;

    public ExercisesAdapter(BaseActivity context, ArrayList<Exercise> items) {
        super(context, 0, items);
        this.context = context;
        this.items = items;

        // Read once at construction, so a character change in Lesson after the adapter exists does
        // not reach its rows.
        animationsFolder = Lesson.get().getAnimationsFolder();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_exercises, parent, false);
        }

        Exercise item = items.get(position);
        LottieAnimationView lottie = convertView.findViewById(R.id.lottie);
        TextView tvName = convertView.findViewById(R.id.tvName);
        TextView tvDetails = convertView.findViewById(R.id.tvDetails);

        // The path is the folder plus the animation id as a number, e.g. character 1 and animation
        // 3 give animations/workout/female/3.json.
        lottie.setAnimation(animationsFolder + item.getAnimation() + ".json");
        lottie.playAnimation();

        // Numbers count from 1 from the zero-based position, so position 0 shows "1. " before the
        // name.
        String exerciseName = (position + 1) + ". " + context.getString(item.getName());
        tvName.setText(exerciseName);
        tvName.setTypeface(App.getFontSemiBold());
        tvDetails.setText(item.getDetailsPreview());

        return convertView;
    }
}
