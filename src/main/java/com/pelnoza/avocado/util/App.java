/*
 * Keeps process-wide Android handles and two fonts in static fields filled by init, and offers
 * helpers built on them: pixel conversion, two alert dialogs, a random ordering read from the
 * database through Query, and a network check. init must run before any getter or helper that
 * reads these fields, since until then they are null.
 */
package com.pelnoza.avocado.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;

import com.pelnoza.avocado.BaseActivity;
import com.pelnoza.avocado.R;

import java.util.ArrayList;

public class App {

    public static final String NAME = "avocado";

    public static final int UNDEFINED = -1;
    /**
     * Top of the Drawable level range used by ClipDrawable, where 10000 shows the drawable in full
     * and 0 shows none of it.
     */
    public static final int MAX_CLIP_DRAWABLE_LEVEL = 10000;


    /**
     * These fields are volatile so that values set by init on one thread are seen by reads on
     * other threads.
     */
    private static volatile Context application;
    private static volatile Resources resources;
    private static volatile AssetManager assets;

    private static volatile Typeface fontRegular;
    private static volatile Typeface fontSemiBold;


    /**
     * Both font files must exist under the assets folder fonts/, because createFromAsset fails
     * otherwise.
     */
    public static void init(Context context) {
        application = context;
        assets = context.getAssets();
        resources = context.getResources();
        fontRegular = Typeface.createFromAsset(assets, "fonts/regular.ttf");
        fontSemiBold = Typeface.createFromAsset(assets, "fonts/semi_bold.ttf");
    }

    public static Resources getResources() {
        return resources;
    }

    public static AssetManager getAssets() {
        return assets;
    }

    public static Typeface getFontRegular() {
        return fontRegular;
    }

    public static Typeface getFontSemiBold() {
        return fontSemiBold;
    }


    /**
     * The cast truncates toward zero: at a density of 1.5, 10.5 dip gives 15.75 and returns 15.
     */
    public static int toPixels(float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.getDisplayMetrics());
    }


    public static AlertDialog getRegistrationAlertDialog(BaseActivity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.registration_caption);
        builder.setMessage(R.string.registration_todo);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss());
        return builder.create();
    }


    /**
     * The yes button passes returnCode to onDialogClose and the no button passes 0, so with a
     * returnCode of 0 the two answers can't be told apart.
     */
    public static AlertDialog getLessonAlertDialog(BaseActivity context, int returnCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.lesson_interrupt_caption);
        builder.setMessage(R.string.lesson_interrupt_question);
        builder.setPositiveButton(R.string.bn_yes, (dialog, which) -> context.onDialogClose(dialog, returnCode));
        builder.setNegativeButton(R.string.bn_no, (dialog, which) -> context.onDialogClose(dialog, 0));
        return builder.create();
    }


    /**
     * Returns the indexes 0 to size - 1 in random order, using SQLite's random() on the pk column
     * of the natural table, which must hold the values 1 to size. For example, size 3 might read
     * 2, 3, 1 and return 1, 2, 0. If fewer than size rows come back, dataSet.get throws
     * IndexOutOfBoundsException. Query must have opened the database first.
     */
    public static int[] getRandomOrder(int size) {
        int[] ids = new int[size];
        String query = " select pk from natural where pk <= " + size + " order by random()";
        ArrayList<String> dataSet = Query.get().getDataColumn(query);
        for (int i = 0; i < size; i++) {
            ids[i] = Integer.parseInt(dataSet.get(i)) - 1;
        }
        return ids;
    }


    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which is why the null check
        // comes before isConnectedOrConnecting.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

}
