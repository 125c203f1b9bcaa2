/*
 * Picks the verification flow by the user's geo: codes in the list, which holds only fr, use SMS
 * verification, and every other code uses phone verification, each installed through its own set
 * method.
 */
package com.pelnoza.avocado.util.verification;

import com.pelnoza.avocado.util.GeoFinder;
import com.pelnoza.avocado.util.verification.phone.PhoneVerifier;
import com.pelnoza.avocado.util.verification.sms.SmsVerifier;

import java.util.ArrayList;

public class VerifierSelector {
    private final ArrayList<String> geoSmsCode;

    public VerifierSelector() {
        geoSmsCode = new ArrayList<>();
        geoSmsCode.add("fr");
    }

    public void select() {
        if (geoSmsCode.contains(GeoFinder.getUserGeo())) SmsVerifier.set();
        else PhoneVerifier.set();
    }
}
