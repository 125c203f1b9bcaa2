/*
 * Takes the SMS code from one text field and, on verification, stores it in Options under SMS,
 * where SmsSubscription reads it.
 */
package com.pelnoza.avocado.util.verification.sms;

import android.os.Bundle;
import android.widget.EditText;

import com.pelnoza.avocado.R;
import com.pelnoza.avocado.util.Options;
import com.pelnoza.avocado.util.verification.VerifierActivity;

/**
 * The user types the code that came by SMS.
 */
public class SmsVerifierActivity extends VerifierActivity {

    private EditText edSmsCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_verification_sms;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate();

        edSmsCode = get(R.id.edSmsCode);

        // The same field is passed as both the container and the text view, where the phone screen
        // passes a card and a separate number view.
        initStates(edSmsCode, edSmsCode, R.string.verification_sms_todo,
                R.string.verification_sms_verifying, R.string.verification_sms_fail);
        stateNormal.set();
    }

    @Override
    protected void prepareVerificationData() {
        Options.set(Options.SMS, edSmsCode.getText().toString());
    }

    @Override
    protected void updateSubscriptionState() {
        // Writes the stored code back through Options.update, as the phone screen does with its
        // number.
        Options.update(Options.SMS, Options.get(Options.SMS));
    }
}
