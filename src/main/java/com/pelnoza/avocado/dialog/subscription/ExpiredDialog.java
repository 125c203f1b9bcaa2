/*
 * Shows the subscription-expired dialog. It only tells the base dialog which layout to inflate and
 * adds no behaviour of its own.
 */
package com.pelnoza.avocado.dialog.subscription;

import com.pelnoza.avocado.BaseActivity;
import com.pelnoza.avocado.R;
import com.pelnoza.avocado.dialog.BaseDialog;

public class ExpiredDialog extends BaseDialog {

    public ExpiredDialog(BaseActivity activity) {
        super(activity);
    }

    //region dialog overrides
    @Override
    protected int getLayoutResourceId() {
        return R.layout.dlg_subscription_expired;
    }
    //endregion
}
