package com.pelnoza.avocado.util.verification.sms;

import com.pelnoza.avocado.util.Options;
import com.pelnoza.avocado.util.verification.Verifier;

/**
 * Checks the subscription by the code that the user got by SMS.
 */
public class SmsVerifier extends Verifier {

    public static void set() {
        SmsVerifier verifier = new SmsVerifier();
        verifier.classVerifier = SmsVerifierActivity.class;
        verifier.option = Options.SMS;
        verifier.subscription = new SmsSubscription();
        self = verifier;
    }
}
