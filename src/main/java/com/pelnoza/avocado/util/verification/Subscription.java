/*
 * Checks a user's subscription over HTTPS and keeps the outcome in volatile fields, so a
 * background thread can run verify while the UI thread reads the getters afterwards. Subclasses
 * supply the data: prepareData fills it, dataIsMagic marks input that counts as paid without a
 * request, dataIsCorrect gates the request, and getJSONInputString gives the POST body. verify
 * resets every field first, so a result never carries over from an earlier call.
 */
package com.pelnoza.avocado.util.verification;

import android.util.JsonReader;

import com.pelnoza.avocado.util.verification.endpoints.Endpoint;
import com.pelnoza.avocado.util.verification.endpoints.Endpoints;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

public abstract class Subscription {
    private static final String LP = "lp";
    private static final String REGISTERED = "registered";
    private static final String PAID = "paid";
    private static final String TRUE = "1";

    /**
     * Set by subclasses and read by verify to choose the endpoint; a geo with no endpoint leaves
     * the reset state in place.
     */
    protected String userGeo;
    private volatile boolean failed;
    private volatile boolean registered;
    private volatile boolean paid;
    private volatile String page;

    /**
     * Outcomes: magic data gives paid and not failed. Incorrect data, or no endpoint for the geo,
     * leaves failed true with everything else cleared. Otherwise the HTTPS request decides.
     */
    public void verify() {
        reset();
        prepareData();

        if (dataIsMagic()) {
            failed = false;
            paid = true;
            return;
        }

        if (dataIsCorrect()) {
            Endpoint endpoint = Endpoints.get(userGeo);
            if (endpoint == null) return;

            // The page is stored before the request, so even a failed request still leaves the
            // endpoint's landing page for the sign-up dialog.
            page = endpoint.getPage();

            doVerification(endpoint);
        }
    }

    private void reset() {
        // Starts out as failed so that any early return from verify reports failure.
        failed = true;
        registered = false;
        paid = false;
        page = "";
    }

    private void doVerification(Endpoint endpoint) {
        HttpsURLConnection con = null;

        try {
            URL url = new URL(endpoint.getUrl());
            con = (HttpsURLConnection) url.openConnection();

            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/json; utf-8");
            con.setRequestProperty("X-PARSE-REST-API-KEY", endpoint.getApiKey());
            con.setRequestProperty("X-PARSE-APPLICATION-ID", endpoint.getAppId());
            con.setRequestProperty("Accept", "application/json");
            con.setDoOutput(true);

            String jsonInputString = getJSONInputString();

            OutputStream os = con.getOutputStream();
            byte[] input = jsonInputString.getBytes(StandardCharsets.UTF_8);
            os.write(input, 0, input.length);

            int responseCode = con.getResponseCode();

            // Any other status leaves failed true from reset, and so does an exception anywhere in
            // the request.
            if (responseCode == 200) {
                InputStream responseBody = con.getInputStream();

                InputStreamReader responseBodyReader =
                        new InputStreamReader(responseBody, StandardCharsets.UTF_8);

                JsonReader jsonReader = new JsonReader(responseBodyReader);

                jsonReader.beginObject();

                // Reads fields until it reaches code. Every value is read as a string, so a nested
                // object or a boolean before code throws and marks the call failed.
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    String value = jsonReader.nextString();

                    // A code of 200 sets both paid and registered and any other code clears both;
                    // a body with no code leaves both false yet still counts as not failed.
                    if (key.equals("code")) {
                        paid = value.equals("200");
                        registered = paid;
                        break;
                    }
                }

                failed = false;
            }
        } catch (Exception e) {
            failed = true;
        }
    }

    private void doVerification() {
        HttpsURLConnection con = null;

        try {
            URL url = new URL("");
            con = (HttpsURLConnection) url.openConnection();

            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/json; utf-8");
            con.setRequestProperty("X-PARSE-REST-API-KEY", "");
            con.setRequestProperty("X-PARSE-APPLICATION-ID", "");
            con.setRequestProperty("Accept", "application/json");
            con.setDoOutput(true);

            String jsonInputString = getJSONInputString();

            OutputStream os = con.getOutputStream();
            byte[] input = jsonInputString.getBytes(StandardCharsets.UTF_8);
            os.write(input, 0, input.length);

            int responseCode = con.getResponseCode();

            if (responseCode == 200) {
                InputStream responseBody = con.getInputStream();

                InputStreamReader responseBodyReader =
                        new InputStreamReader(responseBody, StandardCharsets.UTF_8);

                JsonReader jsonReader = new JsonReader(responseBodyReader);

                jsonReader.beginObject();

                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    String value = jsonReader.nextString();
                    switch (key) {
                        case LP:
                            page = value;
                            break;
                        case REGISTERED:
                            registered = value.equals(TRUE);
                            break;
                        case PAID:
                            paid = value.equals(TRUE);
                            break;
                    }
                }

                failed = false;
            }
        } catch (Exception e) {
            failed = true;
        }
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isRegistered() {
        return registered;
    }

    public boolean isPaid() {
        return paid;
    }

    public String getPage() {
        return page;
    }

    protected abstract void prepareData();

    /**
     * Checked before dataIsCorrect; when it returns true, the network is skipped entirely.
     */
    protected abstract boolean dataIsMagic();

    protected abstract boolean dataIsCorrect();

    protected abstract String getJSONInputString();
}
