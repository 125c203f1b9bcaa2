package com.pelnoza.avocado.util.verification.endpoints;

/**
 * Where Subscription checks one country's users, and the landing page where they sign up.
 */
public class Endpoint {
    private final String url;
    private final String apiKey;
    private final String appId;
    private final String page;

    Endpoint(String url, String apiKey, String appId, String page) {
        this.url = url;
        this.apiKey = apiKey;
        this.appId = appId;
        this.page = page;
    }

    public String getUrl() {
        return url;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getPage() {
        return page;
    }
}
