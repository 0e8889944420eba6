// Stand-in for com.amap.api.services.core.ServiceSettings (AMap search SDK): the base URL of the map
// web service that the search stand-ins call (the project's stand-in server).
package com.amap.api.services.core;

public class ServiceSettings {

    private static final ServiceSettings instance = new ServiceSettings();

    private String apiUrl = "http://127.0.0.1:8080";

    public static ServiceSettings getInstance() {
        return instance;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl.endsWith("/") ? apiUrl.substring(0, apiUrl.length() - 1) : apiUrl;
    }
}
