/*
 * Shared base for the app's screens. onCreate inflates the layout a subclass names through
 * getLayoutResId, then gives an optional ivBack view the same back handling as the system button.
 * Back on the task root asks before closing, and other screens go back normally. The start
 * overloads all end in one method that launches a screen, picks the transition and may finish the
 * whole task. Empty dialog and timer hooks let subclasses react to those callbacks without each
 * one declaring them.
 */
package com.pelnoza.avocado;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Positions of the bottom menu entries, which subclasses pass to BottomMenu.withActiveIndex
     * and menu.get.
     */
    protected static final int MENU_HOME = 0;
    protected static final int MENU_CALENDAR = 1;
    protected static final int MENU_NOTIFICATIONS = 2;
    protected static final int MENU_PROFILE = 3;

    /**
     * Opacity that enable applies so a disabled view looks dimmed; 0.4 leaves it 40% visible.
     */
    protected static final float ALPHA_DISABLED = 0.4F;
    protected static final float ALPHA_ENABLED = 1F;

    /**
     * onCreate inflates this layout before any view lookup, so get in a subclass only works after
     * super.onCreate.
     */
    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        View ivBack = get(R.id.ivBack);
        // Layouts without ivBack return null here and simply have no back arrow.
        if (ivBack != null) ivBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {
            // last screen of the task: ask before closing the app
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.app_close);
            builder.setMessage(R.string.app_close_question);
            // The inherited back handling runs only after the user confirms; No just closes the
            // dialog and the screen stays.
            builder.setPositiveButton(R.string.bn_yes, (dialog, which) -> super.onBackPressed());
            builder.setNegativeButton(R.string.bn_no, (dialog, which) -> dialog.dismiss());
            builder.create().show();
        } else {
            super.onBackPressed();
        }
    }

    // workaround to get rid off casting in Activity's code
    public <T extends View> T get(int resId) {
        // The return type is inferred from the assignment target, so a wrong target type fails
        // with ClassCastException at the caller; an id missing from the layout gives null.
        return findViewById(resId);
    }

    public void start(Class<?> activityClass) {
        start(activityClass, false);
    }

    public void start(Class<?> activityClass, boolean clearStack) {
        // Clearing the stack also turns off the animation, so start(X, true) becomes start(X,
        // true, true).
        start(activityClass, clearStack, clearStack);
    }

    public void start(Class<?> activityClass, boolean clearStack, boolean disableAnimation) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
        // Launching from HomeActivity always uses the slide animation, even when disableAnimation
        // is true; elsewhere 0, 0 removes the transition.
        if (this instanceof HomeActivity) {
            overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
        } else if (disableAnimation) {
            overridePendingTransition(0, 0);
        }
        if (clearStack) {
            // finish all Activities in a task
            finishAffinity();
        }
    }

    protected void enable(View v, boolean enabled) {
        v.setEnabled(enabled);
        v.setAlpha(enabled ? ALPHA_ENABLED : ALPHA_DISABLED);
    }

    public void onDialogClose(DialogInterface dialog, int returnCode) {
        // The hook runs before dismiss, so subclasses see the return code while the dialog is
        // still showing.
        onDialogDismiss(dialog, returnCode);
        dialog.dismiss();
    }

    /**
     * Empty by default; subclasses override it to act on the code passed to onDialogClose.
     */
    public void onDialogDismiss(DialogInterface dialog, int returnCode) {}

    /**
     * No-op timer callbacks that only screens which need them override.
     */
    public void onAvocadoTimerStart() {}

    public void onAvocadoTimerPause() {}

    public void onAvocadoTimerFinish() {}

}
