// Stand-in for com.gyf.barlibrary.ImmersionBar (status bar styling): init() paints the activity's
// status bar in the chosen colour resource. The content is not drawn under the status bar, so
// setTitleBar needs no offset.
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

public class ImmersionBar {

    private Activity activity;
    private int statusBarColorRes;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static void setTitleBar(Activity activity, View view) {
    }

    public ImmersionBar statusBarColor(int colorRes) {
        this.statusBarColorRes = colorRes;
        return this;
    }

    public void init() {
        if (activity == null || statusBarColorRes == 0 || Build.VERSION.SDK_INT < 21) return;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, statusBarColorRes));
    }

    public void destroy() {
        activity = null;
    }
}
