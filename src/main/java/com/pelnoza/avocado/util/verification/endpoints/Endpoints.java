package com.pelnoza.avocado.util.verification.endpoints;

import com.pelnoza.avocado.util.App;
import com.pelnoza.avocado.util.verification.countries.Countries;

import java.util.HashMap;

/**
 * The subscription server's endpoint for each country that Countries serves. The server's address
 * is the setting "subscription.server" (its stand-in on this machine by default), its API key the
 * setting "subscription.apiKey".
 */
public class Endpoints {

    private static final String SERVER = "https://localhost:8443/";

    private static final HashMap<String, Endpoint> endpoints = new HashMap<>();

    public static void init() {
        String server = System.getProperty("subscription.server", SERVER);
        String apiKey = System.getProperty("subscription.apiKey", "");

        endpoints.clear();
        for (String country : Countries.getCodes()) {
            endpoints.put(country, new Endpoint(server + "verify/" + country, apiKey, App.NAME,
                    server + "signup/" + country));
        }
    }

    /**
     * Returns null for a country without an endpoint.
     */
    public static Endpoint get(String country) {
        return endpoints.get(country);
    }
}
