/*
 * Base for the app's dialogs: each subclass supplies a layout, which onCreate shows without a
 * title bar, wiring an optional close icon to dismiss. show makes the window background
 * transparent, and close hands a result code back to the owning activity.
 */
package com.pelnoza.avocado.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.pelnoza.avocado.BaseActivity;
import com.pelnoza.avocado.R;

public abstract class BaseDialog extends Dialog {
    protected BaseActivity activity;

    public BaseDialog(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    protected <T extends View> T get(int resId) {
        return findViewById(resId);
    }

    protected abstract int getLayoutResourceId();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutResourceId());

        ImageView ivClose = get(R.id.ivClose);
        // Layouts without an ivClose view get null here and simply have no close icon.
        if (ivClose != null) {
            ivClose.setOnClickListener(v -> dismiss());
        }
    }

    public void show() {
        // Only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.show();
    }

    protected void close(int returnCode) {
        // Only notifies the owning activity with this dialog and the code; close itself does not
        // dismiss the dialog.
        activity.onDialogClose(this, returnCode);
    }
}
