/*
 * Shows the subscription sign-up dialog. Its message comes from a string resource and is rendered
 * as HTML, and tapping that message closes the dialog.
 */
package com.pelnoza.avocado.dialog.subscription;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.pelnoza.avocado.BaseActivity;
import com.pelnoza.avocado.R;
import com.pelnoza.avocado.dialog.BaseDialog;

public class SignUpDialog extends BaseDialog {

    public SignUpDialog(BaseActivity context) {
        super(context);
    }

    //region dialog overrides
    @Override
    protected int getLayoutResourceId() {
        return R.layout.dlg_subscription_signup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = activity.getResources().getString(R.string.subscription_signup_text);

        TextView tvSignUp = get(R.id.tvSignUp);
        // Html.fromHtml turns the markup in the resource into styled text; passing the raw string
        // would show the tags as plain characters.
        tvSignUp.setText(Html.fromHtml(text));
        // The whole text view acts as the button; close(0) is inherited from BaseDialog.
        tvSignUp.setOnClickListener(v -> close(0));
    }
    //endregion
}
