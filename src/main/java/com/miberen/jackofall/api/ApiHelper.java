/*
 * Wraps the app's server calls on OkGo. Async methods name a server method and pass their
 * parameter map to get or post, which prefix URLs.URL_API, add the token and hand the typed
 * callback to OkGo. The callback's type decides which response class the reply is read into. Three
 * blocking methods run on the calling thread and return the raw body through bodyOf, so Android
 * requires them off the main thread. Methods whose names start with get or search use GET; the
 * rest use POST.
 */
package com.miberen.jackofall.api;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.BaseResponse;
import com.miberen.jackofall.api.response.LoginResponse;
import com.miberen.jackofall.api.response.MessageResponse;
import com.miberen.jackofall.api.response.NickNameResponse;
import com.miberen.jackofall.api.response.PublishResponse;
import com.miberen.jackofall.api.response.RegonResponse;
import com.miberen.jackofall.api.response.RongSettingResponse;
import com.miberen.jackofall.api.response.StoreResponse;
import com.miberen.jackofall.api.response.ThreadNoteResponse;
import com.miberen.jackofall.api.response.UserFaceResponse;
import com.miberen.jackofall.api.response.UserStoreResponse;
import com.miberen.jackofall.api.response.ZanResponse;
import com.miberen.jackofall.api.response.ZanShopResponse;
import com.miberen.jackofall.app.UpdateManager;
import com.miberen.jackofall.utils.SPUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Response;

/**
 * The app's server calls. Each goes to URLs.URL_API + method name and carries the signed-in
 * user's token; async results arrive on the main thread.
 */
public class ApiHelper {

    /**
     * The token is read from SPUtils on every call, so a fresh sign-in applies to the next
     * request. URL_API is also read per call, so a change of host takes effect on later requests.
     */
    private static <T> void get(String method, Map<String, String> params, AbsCallback<T> callBack) {
        OkGo.<T>get(URLs.URL_API + method).params(params).params("token", SPUtils.getToken()).execute(callBack);
    }

    private static <T> void post(String method, Map<String, String> params, AbsCallback<T> callBack) {
        OkGo.<T>post(URLs.URL_API + method).params(params).params("token", SPUtils.getToken()).execute(callBack);
    }

    /**
     * A non-2xx status becomes an IOException naming the code, e.g. "HTTP 500". Otherwise the body
     * is read whole as a string. The finally block closes the response on both paths, so the
     * connection is released even when the status check throws.
     */
    private static String bodyOf(Response response) throws IOException {
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().string();
        } finally {
            response.close();
        }
    }

    // ---- account

    public static void accountLogin(Map<String, String> params, HttpCallBack<LoginResponse> callBack) {
        // The reply's data becomes an Account through LoginResponse; register, bindPhone and
        // wxLogin share that reply type.
        post("accountLogin", params, callBack);
    }

    public static void register(Map<String, String> params, HttpCallBack<LoginResponse> callBack) {
        post("register", params, callBack);
    }

    public static void sendSmsCode(Map<String, String> params, HttpCallBack<MessageResponse> callBack) {
        post("sendSmsCode", params, callBack);
    }

    public static void bindPhone(Map<String, String> params, HttpCallBack<LoginResponse> callBack) {
        post("bindPhone", params, callBack);
    }

    public static void wxLogin(Map<String, String> params, HttpCallBack<LoginResponse> callBack) {
        post("wxLogin", params, callBack);
    }

    public static void modifyUserFace(Map<String, String> params, HttpCallBack<UserFaceResponse> callBack) {
        post("modifyUserFace", params, callBack);
    }

    public static void modifyUserNickname(Map<String, String> params, HttpCallBack<NickNameResponse> callBack) {
        post("modifyUserNickname", params, callBack);
    }

    public static void getRongSetting(Map<String, String> params, HttpCallBack<RongSettingResponse> callBack) {
        get("getRongSetting", params, callBack);
    }

    /** Blocking; the reply's data holds userID, name and portrait. */
    public static String getUserInfoById(Map<String, String> params) throws IOException {
        // The request is built by hand rather than through get, because it needs OkGo's
        // synchronous execute(), which returns the okhttp Response that bodyOf reads.
        return bodyOf(OkGo.get(URLs.URL_API + "getUserInfoById").params(params)
                .params("token", SPUtils.getToken()).execute());
    }

    // ---- location and menu

    public static void getRegeoAddress(String lat, String lon, HttpCallBack<RegonResponse> callBack) {
        // This request goes to URLs.URL_REGEO, not to URL_API. The location puts longitude first:
        // lat "28.0" and lon "113.3" give "113.3,28.0".
        Map<String, String> params = new TreeMap<>();
        params.put("location", lon + "," + lat);
        OkGo.<RegonResponse>get(URLs.URL_REGEO).params(params).params("token", SPUtils.getToken()).execute(callBack);
    }

    /** Blocking; the raw menu JSON for the town. */
    public static String getMenuInfo(String towncode) throws IOException {
        // The town code is the only parameter besides the token; the caller parses the returned
        // JSON itself.
        return bodyOf(OkGo.get(URLs.URL_API + "getMenuInfo").params("towncode", towncode)
                .params("token", SPUtils.getToken()).execute());
    }

    // ---- threads

    public static void getThreadList(Map<String, String> params, HttpCallBack<ThreadNoteResponse> callBack) {
        get("getThreadList", params, callBack);
    }

    public static void getThreadByUid(Map<String, String> params, HttpCallBack<ThreadNoteResponse> callBack) {
        get("getThreadByUid", params, callBack);
    }

    public static void getUserThreadList(Map<String, String> params, HttpCallBack<ThreadNoteResponse> callBack) {
        get("getUserThreadList", params, callBack);
    }

    public static void getCollectList(Map<String, String> params, HttpCallBack<ThreadNoteResponse> callBack) {
        get("getCollectList", params, callBack);
    }

    public static void publishNote(Map<String, String> params, HttpCallBack<PublishResponse> callBack) {
        post("publishNote", params, callBack);
    }

    public static void addZan(Map<String, String> params, HttpCallBack<ZanResponse> callBack) {
        post("addZan", params, callBack);
    }

    public static void cancelAddZan(Map<String, String> params, HttpCallBack<ZanResponse> callBack) {
        post("cancelAddZan", params, callBack);
    }

    public static void collectThread(Map<String, String> params, HttpCallBack<BaseResponse> callBack) {
        post("collectThread", params, callBack);
    }

    public static void cancelCollectThread(Map<String, String> params, HttpCallBack<BaseResponse> callBack) {
        post("cancelCollectThread", params, callBack);
    }

    /**
     * Like the other BaseResponse calls, only status and msg come back.
     */
    public static void jubaoThread(Map<String, String> params, HttpCallBack<BaseResponse> callBack) {
        post("jubaoThread", params, callBack);
    }

    public static void deleteThread(Map<String, String> params, HttpCallBack<BaseResponse> callBack) {
        post("deleteThread", params, callBack);
    }

    public static void hideThread(Map<String, String> params, HttpCallBack<BaseResponse> callBack) {
        post("hideThread", params, callBack);
    }

    public static void pushThread(Map<String, String> params, HttpCallBack<BaseResponse> callBack) {
        post("pushThread", params, callBack);
    }

    public static void refThread(Map<String, String> params, HttpCallBack<BaseResponse> callBack) {
        post("refThread", params, callBack);
    }

    public static void finishShare(Map<String, String> params, HttpCallBack<BaseResponse> callBack) {
        post("finishShare", params, callBack);
    }

    // ---- stores

    public static void getStoreList(Map<String, String> params, HttpCallBack<StoreResponse> callBack) {
        get("getStoreList", params, callBack);
    }

    public static void searchStore(Map<String, String> params, HttpCallBack<StoreResponse> callBack) {
        get("searchStore", params, callBack);
    }

    public static void getUserStore(Map<String, String> params, HttpCallBack<UserStoreResponse> callBack) {
        get("getUserStore", params, callBack);
    }

    public static void getUserStoreByUid(Map<String, String> params, HttpCallBack<UserStoreResponse> callBack) {
        get("getUserStoreByUid", params, callBack);
    }

    public static void addStore(Map<String, String> params, HttpCallBack<BaseResponse> callBack) {
        post("addStore", params, callBack);
    }

    public static void addZanShop(Map<String, String> params, HttpCallBack<ZanShopResponse> callBack) {
        post("addZanShop", params, callBack);
    }

    // ---- files and app

    /** Blocking multipart upload of a local image; the reply's data.file_url is where it is served. */
    public static String uploadBitmap(String path) throws IOException {
        // Passing a File as a parameter makes OkGo send a multipart body. The path must name a
        // readable local file, since new File does not check that it exists.
        return bodyOf(OkGo.post(URLs.URL_API + "uploadBitmap").params("file", new File(path))
                .params("token", SPUtils.getToken()).execute());
    }

    /**
     * Sends no parameter map; the reply is read as UpdateManager.VersionResponse.
     */
    public static void getAppVersion(HttpCallBack<UpdateManager.VersionResponse> callBack) {
        get("getAppVersion", null, callBack);
    }
}
