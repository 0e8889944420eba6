// Stand-in for com.amap.api.services.help.Inputtips (AMap search SDK): asks the map web service
// (GET {ServiceSettings apiUrl}/v3/assistant/inputtips?keywords=..&city=..) on a worker thread and
// hands the tips to the listener on the main thread, rCode 1000 on success.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public static final int CODE_OK = 1000;
    /** The service could not be reached. */
    public static final int CODE_NETWORK = 1804;
    /** The service answered with an error or an unreadable body. */
    public static final int CODE_SERVICE = 1900;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    /**
     * The context is ignored in this stub, unlike AMap's Inputtips, which uses it to read the API
     * key the app declares in its manifest.
     */
    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Tip> tips = new ArrayList<>();
                int code;
                try {
                    code = request(tips);
                } catch (IOException e) {
                    code = CODE_NETWORK;
                } catch (Exception e) {
                    code = CODE_SERVICE;
                }
                final int rCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onGetInputtips(tips, rCode);
                    }
                });
            }
        }).start();
    }

    private int request(List<Tip> tips) throws Exception {
        String city = query.getCity() == null ? "" : query.getCity();
        URL url = new URL(ServiceSettings.getInstance().getApiUrl() + "/v3/assistant/inputtips?keywords="
                + URLEncoder.encode(query.getKeyword(), "UTF-8") + "&city=" + URLEncoder.encode(city, "UTF-8"));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            if (conn.getResponseCode() != 200) return CODE_SERVICE;
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            JSONObject body = new JSONObject(out.toString("UTF-8"));
            if (!"1".equals(body.optString("status"))) return CODE_SERVICE;
            JSONArray list = body.optJSONArray("tips");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject t = list.getJSONObject(i);
                String[] loc = t.optString("location").split(",");
                LatLonPoint point = loc.length == 2
                        ? new LatLonPoint(Double.parseDouble(loc[1]), Double.parseDouble(loc[0])) : null;
                tips.add(new Tip(t.optString("name"), t.optString("district"), t.optString("adcode"),
                        t.optString("address"), point));
            }
            return CODE_OK;
        } finally {
            conn.disconnect();
        }
    }
}
