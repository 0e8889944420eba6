package com.miberen.jackofall.api;

import com.amap.api.services.core.ServiceSettings;

/**
 * Server addresses. Everything hangs off one base address, which setHost re-points.
 */
public class URLs {

    public static final String DEFAULT_HOST = "http://127.0.0.1:8080";

    public static String HOST;
    /** Prefix of the app's API methods: URL_API + method name. */
    public static String URL_API;
    /** Reverse geocoding (map web service on the same server). */
    public static String URL_REGEO;
    /** Share pages; both already hold "?" so callers append "&key=value". */
    public static String URL_SHARE_THREAD;
    public static String URL_SHARE_SHOP;
    /** The app's own share page (friend invitations). */
    public static String URL_SHARE_APP;

    static {
        init(DEFAULT_HOST);
    }

    private static void init(String host) {
        HOST = host;
        URL_API = host + "/api/";
        URL_REGEO = host + "/v3/geocode/regeo";
        URL_SHARE_THREAD = host + "/share/thread.html?from=app";
        URL_SHARE_SHOP = host + "/share/shop.html?from=app";
        URL_SHARE_APP = host + "/share/app.html";
    }

    /** Points the app's URLs and the map services at the server at host (e.g. "http://127.0.0.1:8080"). */
    public static void setHost(String host) {
        init(host);
        ServiceSettings.getInstance().setApiUrl(host);
    }
}
