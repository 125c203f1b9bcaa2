package com.pelnoza.avocado.util.verification.phone;

import com.pelnoza.avocado.util.GeoFinder;
import com.pelnoza.avocado.util.Options;
import com.pelnoza.avocado.util.verification.Subscription;

import org.json.JSONObject;

/**
 * Posts the stored phone number, with its country's code, to the user's country's endpoint.
 */
public class PhoneSubscription extends Subscription {
    private String phone;
    private String phoneCode;

    @Override
    protected void prepareData() {
        userGeo = GeoFinder.getUserGeo();
        phone = Options.get(Options.PHONE);
        phoneCode = Options.get(Options.PHONE_CODE);
    }

    /**
     * No number is let through without the server.
     */
    @Override
    protected boolean dataIsMagic() {
        return false;
    }

    @Override
    protected boolean dataIsCorrect() {
        return !phone.isEmpty();
    }

    @Override
    protected String getJSONInputString() {
        return "{\"phone\":" + JSONObject.quote(phoneCode + phone) + "}";
    }
}
