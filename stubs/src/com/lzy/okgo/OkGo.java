// Stand-in for OkGo 3 (com.lzy.okgo.OkGo), which no registry serves: the entry point that makes
// GET/POST requests. The HTTP work is done by okhttp3; results reach the Android main thread.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.Request;

import okhttp3.OkHttpClient;

public class OkGo {

    private static OkHttpClient client;
    private static Handler handler;

    public static <T> Request<T> get(String url) {
        return new Request<>("GET", url);
    }

    public static <T> Request<T> post(String url) {
        return new Request<>("POST", url);
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** Handler on the main looper, where callbacks are delivered. */
    public static synchronized Handler getDelivery() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
