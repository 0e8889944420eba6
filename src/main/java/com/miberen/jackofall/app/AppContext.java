package com.miberen.jackofall.app;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The application. It keeps the current place (filled by the splash screen, the location tools
 * and the town lookups) in static fields that the screens and requests read.
 */
public class AppContext extends Application {

    private static AppContext instance;

    /* The splash screen's default town until a saved or located one replaces it (a later start with none saved keeps it). */
    public static String township = "镇头镇", lat = "28.0061681", lon = "113.329417", district = "浏阳市",
            towncode = "430181115000", cityCode = "0731", adcode = "430181", address = "", province = "湖南省", city = "长沙市";
    public static String banner;
    /* Default coordinates until a fix arrives; AddStoreActivity treats them as "not located". */
    public static String userLat = "28.0061681", userLon = "113.329417";
    public static String shopLat = "28.0061681", shopLon = "113.329417";

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
