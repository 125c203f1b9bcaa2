/*
 * Turns small indexes and a pulse value into Android string resource ids or formatted text for
 * lessons, fatigue, exertion, pulse, month names and water notifications. Each lookup builds a
 * fresh array and indexes it directly, so an index outside the array throws
 * ArrayIndexOutOfBoundsException. getStrings resolves a batch of such ids into text through a
 * Context.
 */
package com.pelnoza.avocado.util.enums;

import android.content.Context;

import com.pelnoza.avocado.R;
import com.pelnoza.avocado.util.App;

public class StringEnums {

    public static int getDifficulty(int indexLevel) {
        return new int[]{
                R.string.lesson_standard,
                R.string.lesson_medium,
                R.string.lesson_hard
        }[indexLevel];
    }

    public static int getFatigueDescription(int indexDescription) {
        return new int[]{
                R.string.fatigue_bad_description,
                R.string.fatigue_normal_description,
                R.string.fatigue_good_description
        }[indexDescription];
    }

    /**
     * The order is reversed against getFatigueDescription: index 0 gives the good text here and
     * index 2 the bad one.
     */
    public static int getExertionDescription(int indexDescription) {
        return new int[]{
                R.string.exertion_good_description,
                R.string.exertion_normal_description,
                R.string.exertion_bad_description
        }[indexDescription];
    }

    /**
     * Chooses by two thresholds and passes the pulse in as a format argument: 109 gives the good
     * text, 110 through 149 the normal one, and 150 or more the bad one.
     */
    public static String getPulseDescription(int pulse) {
        if (pulse < 110)
            return App.getResources().getString(R.string.pulse_good_description, pulse);
        else if (pulse < 150)
            return App.getResources().getString(R.string.pulse_normal_description, pulse);
        else return App.getResources().getString(R.string.pulse_bad_description, pulse);
    }

    /**
     * Expects a zero-based month: 0 gives January and 11 gives December.
     */
    public static int getMonthName(int indexMonth) {

        return new int[]{
                R.string.calendar_january,
                R.string.calendar_february,
                R.string.calendar_march,
                R.string.calendar_april,
                R.string.calendar_may,
                R.string.calendar_june,
                R.string.calendar_july,
                R.string.calendar_august,
                R.string.calendar_september,
                R.string.calendar_october,
                R.string.calendar_november,
                R.string.calendar_december
        }[indexMonth];
    }

    public static int[] getWaterNotificationsTypes() {

        return new int[]{
                R.string.water_notification_1,
                R.string.water_notification_2,
                R.string.water_notification_3,
                R.string.water_notification_4,
        };
    }

    /**
     * Valid indexes run from 0 to 3, one less than the number in each resource name; the array is
     * rebuilt on every call.
     */
    public static int getWaterNotificationType(int index) {
        return getWaterNotificationsTypes()[index];
    }

    /**
     * Resolves each id in order into an array of the same length; an empty input gives an empty
     * array.
     */
    public static String[] getStrings(Context context, int[] res) {
        String names[] = new String[res.length];

        for (int i = 0; i < names.length; i++) {
            names[i] = context.getString(res[i]);
        }

        return names;
    }
}
