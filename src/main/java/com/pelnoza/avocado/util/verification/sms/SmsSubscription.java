package com.pelnoza.avocado.util.verification.sms;

import com.pelnoza.avocado.util.GeoFinder;
import com.pelnoza.avocado.util.Options;
import com.pelnoza.avocado.util.verification.Subscription;

import org.json.JSONObject;

/**
 * Posts the stored SMS code to the user's country's endpoint.
 */
public class SmsSubscription extends Subscription {
    private String sms;

    @Override
    protected void prepareData() {
        userGeo = GeoFinder.getUserGeo();
        sms = Options.get(Options.SMS);
    }

    /**
     * No code is let through without the server.
     */
    @Override
    protected boolean dataIsMagic() {
        return false;
    }

    @Override
    protected boolean dataIsCorrect() {
        return !sms.isEmpty();
    }

    @Override
    protected String getJSONInputString() {
        return "{\"sms\":" + JSONObject.quote(sms) + "}";
    }
}
