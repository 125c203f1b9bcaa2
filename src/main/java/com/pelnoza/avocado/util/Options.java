/*
 * Wraps one private SharedPreferences file as a static key-value store. init opens the file once,
 * get and getInt read with defaults, set and setInt write, and update also records when a string
 * was written so that getHoursPassed can report its age. init must run before any other method,
 * because all of them use the options field. Writes use apply, which updates the in-memory values
 * at once and saves to disk in the background.
 */
package com.pelnoza.avocado.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Options {

    public static final String WORKOUT_GENDER = "workoutGender";
    public static final String WORKOUT_DIFFICULTY = "workoutDifficulty";
    public static final String WORKOUT_MUSIC = "workoutMusic";

    public static final String WATER_USE_NOTIFICATIONS = "waterUseNotifications";
    public static final String WATER_NOTIFICATION_TYPE = "waterNotificationType";
    public static final String WATER_DAILY_GOAL = "waterDailyGoal";

    public static final String USER_NAME = "userName";
    public static final String USER_GENDER = "userGender";
    public static final String USER_WEIGHT = "userWeight";

    public static final String MUSIC_VOLUME = "musicVolume";

    public static final String PHONE = "phone";
    public static final String PHONE_CODE = "phoneCode";
    public static final String SMS = "sms";

    /**
     * Suffix of the key that holds a value's write time; for example, update(PHONE, …) also stores
     * "phone_updated".
     */
    private static final String UPDATED = "_updated";
    private static final long HOUR = 60 * 60 * 1000;
    /**
     * HOUR is a long, so 30 * 24 * HOUR is computed in long and gives 2,592,000,000 ms; in int
     * this product would exceed the maximum of 2,147,483,647.
     */
    private static final long MONTH = 30 * 24 * HOUR;

    private static volatile SharedPreferences options;


    public static void init(Context context) {
        // Later calls keep the first SharedPreferences and ignore their context.
        if (options == null) {
            options = context.getSharedPreferences(
                    "com.pelnoza." + App.NAME, Context.MODE_PRIVATE
            );
        }
    }


    /**
     * Returns "" for a missing key, which GeoFinder reads as "not set".
     */
    public static String get(String name) {
        return options.getString(name, "");
    }

    public static int getInt(String name) {
        return options.getInt(name, 0);
    }

    public static int getInt(String name, int defaultValue) {
        return options.getInt(name, defaultValue);
    }


    /**
     * Writes without a timestamp, so getHoursPassed for this key still counts from the last update
     * call, or from the default if update was never used.
     */
    public static void set(String name, String value) {
        update(name, value, false);
    }

    public static void setInt(String name, int value) {

        SharedPreferences.Editor editor = options.edit();
        editor.putInt(name, value);
        editor.apply();
    }


    public static void update(String name, String value) {
        update(name, value, true);
    }


    private static void update(String name, String value, boolean saveTimestamp) {

        SharedPreferences.Editor editor = options.edit();
        editor.putString(name, value);

        if (saveTimestamp) {
            editor.putLong(name + UPDATED, System.currentTimeMillis());
        }

        editor.apply();
    }


    /**
     * Returns the whole hours since name was last written through update, truncated, so 90 minutes
     * gives 1. A key never written through update counts as a month old, which is 720 hours.
     */
    public static int getHoursPassed(String name) {

        long currentTime = System.currentTimeMillis();
        long lastUpdate = options.getLong(name + UPDATED, currentTime - MONTH);

        return (int)((currentTime - lastUpdate) / HOUR);
    }

}
