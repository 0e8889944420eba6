// Stand-in for OkGo 3's request builders (GetRequest/PostRequest): collects params and files,
// then runs the call through okhttp3, either async with an AbsCallback or blocking.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Request<T> {

    private final String method;
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    public Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    /** Null values are dropped. */
    public Request<T> params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                params(e.getKey(), e.getValue());
            }
        }
        return this;
    }

    public Request<T> params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    /** A file turns a POST into multipart/form-data. */
    public Request<T> params(String key, File file) {
        files.put(key, file);
        return this;
    }

    private okhttp3.Request build() {
        if ("GET".equals(method)) {
            HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                b.addQueryParameter(e.getKey(), e.getValue());
            }
            return new okhttp3.Request.Builder().url(b.build()).get().build();
        }
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder b = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                b.add(e.getKey(), e.getValue());
            }
            body = b.build();
        } else {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                b.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : files.entrySet()) {
                File f = e.getValue();
                b.addFormDataPart(e.getKey(), f.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), f));
            }
            body = b.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body).build();
    }

    /** Blocking call; the caller closes the reply's body. */
    public okhttp3.Response execute() throws IOException {
        return OkGo.getOkHttpClient().newCall(build()).execute();
    }

    /** Async call; the callback's onSuccess/onError run on the main thread. */
    public void execute(final AbsCallback<T> callback) {
        final okhttp3.Request request;
        try {
            request = build();
        } catch (RuntimeException e) {
            deliver(callback, null, null, e);
            return;
        }
        OkGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // Any status outside 200–299 goes to onError here. OkGo 3 itself treats only
                    // 404 and codes of 500 and up as errors and hands other replies to
                    // convertResponse.
                    if (!response.isSuccessful()) {
                        deliver(callback, null, response, new IOException("HTTP " + response.code()));
                        return;
                    }
                    deliver(callback, callback.convertResponse(response), response, null);
                } catch (Throwable e) {
                    deliver(callback, null, response, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final AbsCallback<T> callback, T body, okhttp3.Response raw, Throwable error) {
        final com.lzy.okgo.model.Response<T> result = new com.lzy.okgo.model.Response<>(body, raw, error);
        final boolean ok = error == null;
        OkGo.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
            }
        });
    }
}
