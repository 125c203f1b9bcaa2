/*
 * Works out the user's country code once and stores it in Options under userGeo. It tries the
 * SIM's country first and, if there is none, falls back to a JSON lookup from an IP geolocation
 * service. Once a non-empty code is stored, setUserGeo returns at once; a failed lookup stores
 * nothing, so the next call tries again. Options must be initialised before any method here is
 * called.
 */
package com.pelnoza.avocado.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class GeoFinder {

    private static final String KEY_GEO = "countryCode";
    private static final String GEO = "userGeo";

    private static final String IP_ENDPOINT = "http://ip-api.com/json/";


    public static void setUserGeo(Context context) {

        String userGeo = Options.get(GEO);

        // An empty string from Options.get means that no code has been stored yet.
        if (userGeo.isEmpty() == false) return;

        if (setUserGeoBySim(context) == false) {
            setUserGeoByApi();
        }
    }


    public static String getUserGeo() {
        return Options.get(GEO);
    }


    private static boolean setUserGeoBySim(Context context) {

        TelephonyManager tManager;
        tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // With no SIM, or with a SIM that reports an empty country, this returns false and the
        // caller falls back to the network lookup.
        if (tManager != null && tManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
            String userGeo = tManager.getSimCountryIso();

            if (userGeo.isEmpty() == false) {
                Options.set(GEO, userGeo);
                return true;
            }
        }

        return false;
    }


    /**
     * Runs the HTTP request on the calling thread. Only the top-level keys of the response object
     * are scanned, and every other value is skipped; the first countryCode found is stored and the
     * method returns. A non-200 status, a response without that key, or an IOException stores
     * nothing.
     */
    private static void setUserGeoByApi() {

        HttpURLConnection connection = null;
        try {
            URL url = new URL(IP_ENDPOINT);
            connection = (HttpURLConnection) url.openConnection();

            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return;

            InputStream responseBody = connection.getInputStream();
            InputStreamReader stream = new InputStreamReader(responseBody, StandardCharsets.UTF_8);
            JsonReader jsonReader = new JsonReader(stream);

            jsonReader.beginObject();

            while (jsonReader.hasNext()) {

                if (jsonReader.nextName().equals(KEY_GEO)) {
                    // Lowering with Locale.ROOT keeps the result independent of the device
                    // language, so "DE" always becomes "de"; under a Turkish default locale, for
                    // example, "I" would not lower to "i".
                    Options.set(GEO, jsonReader.nextString().toLowerCase(Locale.ROOT));
                    return;
                } else {
                    jsonReader.skipValue();
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Also closes the response body that the reader reads.
            if (connection != null) connection.disconnect();
        }
    }

}
