package com.miberen.jackofall.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miberen.jackofall.R;
import com.miberen.jackofall.app.AppConfig;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.module.Account;
import com.miberen.jackofall.module.LocationBean;
import com.miberen.jackofall.module.PublishDataBean;
import com.miberen.jackofall.module.PublishMenu;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings kept in SharedPreferences: the signed-in account (as JSON), the chosen place, the
 * publish menu of the town, the unread count and a few flags.
 */
public class SPUtils {

    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_LOCATION = "location";
    private static final String KEY_MENU = "menu";
    private static final String KEY_UNREAD = "unread";
    private static final String KEY_RONG_TOKEN = "rongToken";

    /** Raw getMenuInfo answer; getMenuType() parses it and saves it. */
    public static String typeStr;

    private static String defaultMenu;

    private static SharedPreferences sp() {
        return AppContext.getInstance().getSharedPreferences("jackofall", Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        return sp().getString(key, "");
    }

    public static void set(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static boolean isLogin() {
        return getUserInfo() != null;
    }

    /** The signed-in account, or null when signed out. */
    public static Account getUserInfo() {
        String json = get(KEY_ACCOUNT);
        return json.length() == 0 ? null : JSON.parseObject(json, Account.class);
    }

    public static void setUserInfo(Account account) {
        set(KEY_ACCOUNT, account == null ? "" : JSON.toJSONString(account));
    }

    public static void logout() {
        sp().edit().remove(KEY_ACCOUNT).remove(KEY_RONG_TOKEN).apply();
    }

    /** The account's token, "" when signed out. */
    public static String getToken() {
        Account account = getUserInfo();
        return account == null || account.getToken() == null ? "" : account.getToken();
    }

    public static void setRongToken(String token) {
        set(KEY_RONG_TOKEN, token);
    }

    public static String getRongToken() {
        return get(KEY_RONG_TOKEN);
    }

    /** The unread message count as text, "" when never set. */
    public static String getUnreadCount() {
        return get(KEY_UNREAD);
    }

    public static void setUnreadCount(int count) {
        set(KEY_UNREAD, String.valueOf(count));
    }

    public static LocationBean getLocationInfo() {
        String json = get(KEY_LOCATION);
        return json.length() == 0 ? null : JSON.parseObject(json, LocationBean.class);
    }

    public static void setLocationInfo(LocationBean bean) {
        if (bean != null) {
            set(KEY_LOCATION, JSON.toJSONString(bean));
        }
    }

    /** True until setKeyFirst(false) is called on the first start. */
    public static boolean getKeyFirst() {
        return sp().getBoolean(AppConfig.getConfig().KEY_FRITST_START, true);
    }

    public static void setKeyFirst(boolean first) {
        sp().edit().putBoolean(AppConfig.getConfig().KEY_FRITST_START, first).apply();
    }

    /**
     * Parses typeStr ({"data":{"banner","total","rows":[...]}}) into the menu rows and sets
     * AppContext.banner. A typeStr with rows is saved; otherwise the saved menu is used, and before
     * any menu was fetched the one shipped in res/raw/default_menu.json.
     */
    public static List<PublishMenu> getMenuType() {
        PublishDataBean bean = parseMenu(typeStr);
        if (bean == null) {
            typeStr = get(KEY_MENU);
            bean = parseMenu(typeStr);
        } else if (!typeStr.equals(get(KEY_MENU))) {
            set(KEY_MENU, typeStr);
        }
        if (bean == null) {
            bean = parseMenu(defaultMenu());
        }
        if (bean == null) {
            return new ArrayList<>();
        }
        AppContext.banner = bean.getBanner();
        return bean.getRows();
    }

    /** The shipped menu, read once. */
    private static String defaultMenu() {
        if (defaultMenu == null) {
            try (InputStream in = AppContext.getInstance().getResources().openRawResource(R.raw.default_menu)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                defaultMenu = out.toString("UTF-8");
            } catch (IOException e) {
                return null;
            }
        }
        return defaultMenu;
    }

    private static PublishDataBean parseMenu(String json) {
        try {
            JSONObject data = JSON.parseObject(json).getJSONObject("data");
            PublishDataBean bean = data.toJavaObject(PublishDataBean.class);
            return bean.getRows() == null ? null : bean;
        } catch (RuntimeException e) {
            return null; // empty, not JSON, or no data rows
        }
    }
}
