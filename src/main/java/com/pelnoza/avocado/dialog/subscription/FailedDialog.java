/*
 * Shows the subscription-failed dialog by handing its layout resource to the base dialog. Nothing
 * else is changed here.
 */
package com.pelnoza.avocado.dialog.subscription;

import com.pelnoza.avocado.BaseActivity;
import com.pelnoza.avocado.R;
import com.pelnoza.avocado.dialog.BaseDialog;

public class FailedDialog extends BaseDialog {

    public FailedDialog(BaseActivity context) {
        super(context);
    }

    //region dialog overrides
    @Override
    protected int getLayoutResourceId() {
        return R.layout.dlg_subscription_failed;
    }
    //endregion
}
