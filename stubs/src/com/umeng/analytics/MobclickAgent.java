// Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics): reported errors go to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void reportError(Context context, String error) {
        Log.e("MobclickAgent", error);
    }
}
