/*
 * Holds the workout catalog in code: get builds one Workout by id, getExercises builds the ordered
 * exercise list of a workout, and getEntries turns workouts 1 to COUNT into list entries. Nothing
 * is cached, so each call constructs new objects through the chained with… builders and two calls
 * never return the same instance. The ids that get handles, the cases of getExercises and COUNT
 * must stay in step; here they all cover ids 1 to 6.
 */
package com.pelnoza.avocado.model.workouts;

import com.pelnoza.avocado.R;
import com.pelnoza.avocado.model.Entry;

import java.util.ArrayList;

public class Workouts {

    /**
     * Number of workouts that getEntries lists, as ids 1 to COUNT. It must match the ids that get
     * handles, because get maps any unknown id to workout 1; a COUNT of 7 would list workout 1 a
     * second time without any error.
     */
    private static final int COUNT = 6;

    /**
     * Builds the Workout for id with a switch. Ids 2 to 6 have their own cases, and every other
     * value, including 0, negatives and 7 or more, falls to the default branch and yields workout
     * 1, so a bad id never fails here. Each branch sets the id, an icon drawable, a name string, a
     * details string and three durations.
     */
    public static Workout get(int id) {

        switch (id) {
            // Every branch passes exactly three durations, written as literals; nothing here
            // checks their order or range.
            case 6:
                return new Workout(6)
                        .withIcon(R.drawable.ic_workout_06)
                        .withName(R.string.workouts_name_06)
                        .withDetails(R.string.workouts_details_06)
                        .withDurations(12, 16, 22);

            case 5:
                return new Workout(5)
                        .withIcon(R.drawable.ic_workout_05)
                        .withName(R.string.workouts_name_05)
                        .withDetails(R.string.workouts_details_05)
                        .withDurations(12, 14, 16);

            case 4:
                return new Workout(4)
                        .withIcon(R.drawable.ic_workout_04)
                        .withName(R.string.workouts_name_04)
                        .withDetails(R.string.workouts_details_04)
                        .withDurations(15, 18, 22);

            case 3:
                return new Workout(3)
                        .withIcon(R.drawable.ic_workout_03)
                        .withName(R.string.workouts_name_03)
                        .withDetails(R.string.workouts_details_03)
                        .withDurations(9, 12, 14);


            case 2:
                return new Workout(2)
                        .withIcon(R.drawable.ic_workout_02)
                        .withName(R.string.workouts_name_02)
                        .withDetails(R.string.workouts_details_02)
                        .withDurations(11, 13, 16);


            // The default branch also serves workout 1, so get(1) and get(99) both return a
            // Workout with id 1.
            default:
                return new Workout(1)
                        .withIcon(R.drawable.ic_workout_01)
                        .withName(R.string.workouts_name_01)
                        .withDetails(R.string.workouts_details_01)
                        .withDurations(10, 12, 14);
        }
    }


    /**
     * Returns a new list of the exercises of workoutId, in the order they are added. Each exercise
     * is an ExerciseRepetitions or an ExerciseTime built from a name string, an animation number
     * and three tension values. Unlike get, an id without a case reaches the default branch and
     * returns an empty list rather than the exercises of workout 1, so callers must handle an
     * empty result.
     */
    public static ArrayList<Exercise> getExercises(int workoutId) {

        ArrayList<Exercise> exercises = new ArrayList<>();

        switch (workoutId) {
            // Workout 2 has seven exercises, all of them ExerciseRepetitions.
            case 2:
                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_02_01)
                        .withAnimation(12)
                        .withTensions(20, 30, 40));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_02_02)
                        .withAnimation(15)
                        .withTensions(20, 30, 40));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_02_03)
                        .withAnimation(10)
                        .withTensions(15, 20, 25));

                // Animation 22 with tensions 20, 24, 30 appears again in workouts 4 and 6. Each
                // entry gets its own literal values, so editing one leaves the others unchanged.
                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_02_04)
                        .withAnimation(22)
                        .withTensions(20, 24, 30));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_02_05)
                        .withAnimation(18)
                        .withTensions(20, 24, 30));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_02_06)
                        .withAnimation(11)
                        .withTensions(20, 24, 30));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_02_07)
                        .withAnimation(19)
                        .withTensions(16, 20, 24));
                // Each case ends with break so that it doesn't run on into the next case; without
                // this break, workout 2 would also collect the six exercises of workout 3.
                break;

            // Workout 3 has six exercises: three ExerciseTime entries (first, third and fourth)
            // and three ExerciseRepetitions entries.
            case 3:
                // Across all workouts, ExerciseTime tensions lie between 30 and 120, while
                // ExerciseRepetitions tensions lie between 5 and 50.
                exercises.add(new ExerciseTime()
                        .withName(R.string.workout_03_01)
                        .withAnimation(14)
                        .withTensions(45, 60, 90));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_03_02)
                        .withAnimation(1)
                        .withTensions(20, 30, 40));

                exercises.add(new ExerciseTime()
                        .withName(R.string.workout_03_03)
                        .withAnimation(13)
                        .withTensions(60, 90, 120));

                exercises.add(new ExerciseTime()
                        .withName(R.string.workout_03_04)
                        .withAnimation(7)
                        .withTensions(60, 90, 120));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_03_05)
                        .withAnimation(17)
                        .withTensions(30, 40, 50));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_03_06)
                        .withAnimation(5)
                        .withTensions(30, 40, 50));
                break;

            // Workout 4 is the longest, with eleven exercises: eight ExerciseRepetitions and three
            // ExerciseTime.
            case 4:
                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_04_01)
                        .withAnimation(2)
                        .withTensions(10, 15, 20));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_04_02)
                        .withAnimation(10)
                        .withTensions(20, 25, 30));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_04_03)
                        .withAnimation(22)
                        .withTensions(20, 24, 30));

                exercises.add(new ExerciseTime()
                        .withName(R.string.workout_04_04)
                        .withAnimation(14)
                        .withTensions(45, 60, 90));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_04_05)
                        .withAnimation(16)
                        .withTensions(15, 20, 25));

                exercises.add(new ExerciseTime()
                        .withName(R.string.workout_04_06)
                        .withAnimation(13)
                        .withTensions(60, 90, 120));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_04_07)
                        .withAnimation(21)
                        .withTensions(30, 40, 50));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_04_08)
                        .withAnimation(8)
                        .withTensions(25, 32, 40));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_04_09)
                        .withAnimation(6)
                        .withTensions(20, 30, 40));

                exercises.add(new ExerciseTime()
                        .withName(R.string.workout_04_10)
                        .withAnimation(9)
                        .withTensions(45, 60, 75));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_04_11)
                        .withAnimation(4)
                        .withTensions(5, 5, 5));
                break;

            // Workout 5 has seven exercises, all of them ExerciseRepetitions. Its first three
            // entries and its last entry repeat the animations and tensions of the fifth, seventh,
            // eighth and ninth exercises of workout 4, but under their own name strings.
            case 5:
                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_05_01)
                        .withAnimation(16)
                        .withTensions(15, 20, 25));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_05_02)
                        .withAnimation(21)
                        .withTensions(30, 40, 50));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_05_03)
                        .withAnimation(8)
                        .withTensions(25, 32, 40));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_05_04)
                        .withAnimation(26)
                        .withTensions(8, 10, 12));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_05_05)
                        .withAnimation(25)
                        .withTensions(12, 15, 20));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_05_06)
                        .withAnimation(24)
                        .withTensions(8, 12, 16));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_05_07)
                        .withAnimation(6)
                        .withTensions(20, 30, 40));
                break;

            // Workout 6 has seven exercises, five ExerciseTime and two ExerciseRepetitions, which
            // is the most timed entries of any workout.
            case 6:
                exercises.add(new ExerciseTime()
                        .withName(R.string.workout_06_01)
                        .withAnimation(9)
                        .withTensions(60, 75, 90));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_06_02)
                        .withAnimation(2)
                        .withTensions(12, 16, 22));

                exercises.add(new ExerciseTime()
                        .withName(R.string.workout_06_03)
                        .withAnimation(27)
                        .withTensions(60, 90, 120));

                exercises.add(new ExerciseTime()
                        .withName(R.string.workout_06_04)
                        .withAnimation(11)
                        .withTensions(60, 75, 90));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_06_05)
                        .withAnimation(22)
                        .withTensions(20, 24, 30));

                exercises.add(new ExerciseTime()
                        .withName(R.string.workout_06_06)
                        .withAnimation(23)
                        .withTensions(60, 90, 120));

                exercises.add(new ExerciseTime()
                        .withName(R.string.workout_06_07)
                        .withAnimation(13)
                        .withTensions(60, 90, 120));
                break;

            // Workout 1 has its own case here, even though get serves it from its default branch.
            // Removing this case would leave id 1 with no exercises, because the default below
            // returns an empty list.
            case 1:
                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_01_01)
                        .withAnimation(3)
                        .withTensions(5, 5, 5));

                exercises.add(new ExerciseTime()
                        .withName(R.string.workout_01_02)
                        .withAnimation(9)
                        .withTensions(45, 60, 75));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_01_03)
                        .withAnimation(20)
                        .withTensions(20, 24, 30));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_01_04)
                        .withAnimation(10)
                        .withTensions(12, 15, 20));

                // Here animation 16 has tensions 10, 15, 20, while workouts 4 and 5 give it 15,
                // 20, 25. Tensions belong to the entry, not to the animation number.
                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_01_05)
                        .withAnimation(16)
                        .withTensions(10, 15, 20));

                exercises.add(new ExerciseTime()
                        .withName(R.string.workout_01_06)
                        .withAnimation(1)
                        .withTensions(30, 45, 60));

                exercises.add(new ExerciseRepetitions()
                        .withName(R.string.workout_01_07)
                        .withAnimation(11)
                        .withTensions(16, 24, 30));
                break;

            // Reached by 0, by negative ids and by ids above 6; the list stays empty.
            default:
                break;
        }

            return exercises;
    }


    /**
     * Builds one Entry per workout, in id order: position i holds workout i + 1, so position 0 is
     * workout 1 and position 5 is workout 6. An Entry keeps only the icon, name and details, not
     * the id, so a selected position maps back to its workout id by adding 1.
     */
    public static ArrayList<Entry> getEntries() {
        ArrayList<Entry> entries = new ArrayList<>();

        for (int i = 0; i < COUNT; i++) {
            // The + 1 shifts the zero-based loop index to the one-based ids that get handles.
            // Calling get(0) would return workout 1 through the default branch and list it twice.
            Workout w = get(i + 1);

            entries.add(new Entry()
                    .withIcon(w.getIcon())
                    .withText(w.getName())
                    .withDetails(w.getDetails())
            );
        }

        return entries;
    }

}
