package com.pelnoza.avocado.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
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
        // 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView.
        requestWindowFeature(1);
        setContentView(getLayoutResourceId());

        ImageView ivClose = get(R.id.ivClose);
        // Layouts without an ivClose view get no close handler.
        if (ivClose != null) {
            ivClose.setOnClickListener(v -> dismiss());
        }
    }

    public void show() {
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        super.show();
    }

    protected void close(int returnCode) {
        activity.onDialogClose(this, returnCode);
    }
}
