/*
 * Builds a Verifier that uses PhoneVerifierActivity, the PHONE option and a PhoneSubscription, and
 * installs it as the shared self.
 */
package com.pelnoza.avocado.util.verification.phone;

import com.pelnoza.avocado.util.Options;
import com.pelnoza.avocado.util.verification.Verifier;

/**
 * Checks the subscription by the user's phone number.
 */
public class PhoneVerifier extends Verifier {

    public static void set() {
        PhoneVerifier verifier = new PhoneVerifier();
        verifier.classVerifier = PhoneVerifierActivity.class;
        verifier.option = Options.PHONE;
        verifier.subscription = new PhoneSubscription();
        // Replaces any verifier set before.
        self = verifier;
    }
}
