/*
 * Base screen for entering verification data. Continue starts a check on a worker thread, and the
 * result comes back to the UI thread to switch the screen's state and, when it is not paid, show a
 * dialog. Each State is a lambda that restyles the input field, the message and the Continue
 * button; subclasses call initStates before startVerification can run, and they supply
 * prepareVerificationData and updateSubscriptionState. On success the next activity opens one
 * second later, and dismissing a dialog opens the subscription's landing page in a browser.
 */
package com.pelnoza.avocado.util.verification;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.pelnoza.avocado.BaseActivity;
import com.pelnoza.avocado.R;
import com.pelnoza.avocado.dialog.subscription.ExpiredDialog;
import com.pelnoza.avocado.dialog.subscription.FailedDialog;
import com.pelnoza.avocado.dialog.subscription.SignUpDialog;
import com.pelnoza.avocado.util.App;

public abstract class VerifierActivity extends BaseActivity {

    protected static final int VALUE_FAIL = 0xff363735;
    protected static final int VALUE_NORMAL = 0xff363735;
    protected static final int VALUE_VERIFYING = 0xff363735;
    protected static final int VALUE_SUCCESS = 0xff363735;
    protected static final int ONE_SECOND = 1000;
    protected static final int MESSAGE_FAIL = 0xffbd3329;
    protected static final int MESSAGE_NORMAL = 0xffffffff;
    protected static final int MESSAGE_VERIFYING = 0xffffffff;
    protected static final int MESSAGE_SUCCESS = 0xffffffff;
    protected TextView tvMoto;
    protected TextView tvMessage;
    protected TextView tvContinue;
    protected State stateFail;
    protected State stateNormal;
    protected State stateVerifying;
    protected State stateSuccess;

    /**
     * This is not the Bundle-taking lifecycle method; it looks up views by id, so the layout must
     * already be in place.
     */
    protected void onCreate() {
        tvMoto = get(R.id.tvMoto);
        tvMessage = get(R.id.tvMessage);
        tvContinue = get(R.id.tvContinue);
        tvMoto.setTypeface(App.getFontSemiBold());
        tvContinue.setTypeface(App.getFontSemiBold());

        tvContinue.setOnClickListener(v -> startVerification());
    }

    protected void startVerification() {
        // The verifying state disables Continue, so a second tap cannot start a parallel check
        // while this one runs.
        stateVerifying.set();

        new Thread(() -> {
            // Both steps run off the UI thread because verify blocks on network I/O; the result is
            // then handed back through runOnUiThread.
            prepareVerificationData();
            Verifier.get().getSubscription().verify();
            runOnUiThread(this::showVerificationResult);
        }).start();
    }

    /**
     * Runs on the UI thread. Paid wins first; otherwise a failed request shows FailedDialog, a
     * registered but unpaid user shows ExpiredDialog, and the sign-up dialog appears only if the
     * endpoint supplied a landing page.
     */
    protected void showVerificationResult() {
        Subscription subscription = Verifier.get().getSubscription();

        if (subscription.isPaid()) {
            finishVerification(true);
        } else {
            finishVerification(false);

            if (subscription.isFailed()) {
                new FailedDialog(this).show();
            } else if (subscription.isRegistered()) {
                new ExpiredDialog(this).show();
            } else {
                if (!subscription.getPage().isEmpty()) new SignUpDialog(this).show();
            }
        }
    }

    protected void finishVerification(boolean successful) {

        if (successful) {
            stateSuccess.set();
            updateSubscriptionState();
            // The Handler binds to the UI thread's looper because this code runs there; the delay
            // lets the success state show for ONE_SECOND milliseconds before the next activity
            // opens.
            new Handler().postDelayed(() -> {
                Verifier verifier = Verifier.get();
                start(verifier.getClassSuccess(), true);
            }, ONE_SECOND);
        } else {
            stateFail.set();
        }
    }

    /**
     * returnCode is ignored, so dismissing any of the dialogs leads to the browser with the stored
     * page.
     */
    @Override
    public void onDialogDismiss(DialogInterface dialog, int returnCode) {
        String landingPage = Verifier.get().getSubscription().getPage();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(landingPage));
        startActivity(browserIntent);
    }

    /**
     * Builds the four states around the screen's input: the field takes the state's background,
     * the value and the message their colours, and Continue can be tapped unless a check is
     * running or has succeeded.
     */
    protected void initStates(View field, TextView value, int todo, int verifying, int fail) {
        stateNormal = getState(field, value, R.drawable.verification_normal, VALUE_NORMAL, todo, MESSAGE_NORMAL, true);
        stateVerifying = getState(field, value, R.drawable.verification_verifying, VALUE_VERIFYING, verifying, MESSAGE_VERIFYING, false);
        stateSuccess = getState(field, value, R.drawable.verification_success, VALUE_SUCCESS, R.string.verification_success, MESSAGE_SUCCESS, false);
        stateFail = getState(field, value, R.drawable.verification_fail, VALUE_FAIL, fail, MESSAGE_FAIL, true);
    }

    /**
     * The lambda captures these arguments, so each State applies the same values every time set is
     * called.
     */
    private State getState(View field, TextView value, int background, int valueColor, int message, int messageColor,
                           boolean canContinue) {
        return () -> {
            field.setBackgroundResource(background);
            value.setTextColor(valueColor);
            tvMessage.setText(message);
            tvMessage.setTextColor(messageColor);
            enable(tvContinue, canContinue);
        };
    }

    protected abstract void updateSubscriptionState();

    protected abstract void prepareVerificationData();

    public interface State {
        void set();
    }
}
