/*
 * Returns the application instance as a Context and converts pixels to density-independent pixels.
 */
package com.miberen.jackofall.utils;

import android.content.Context;

import com.miberen.jackofall.app.AppContext;

/**
 * Screen unit conversion and the application context.
 */
public class UIUtils {

    public static Context getContext() {
        return AppContext.getInstance();
    }

    public static int px2dip(float px) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value: 100 px at density 3.0 gives
        // 33.33 + 0.5 → 33, and 101 px gives 33.67 + 0.5 → 34.
        return (int) (px / density + 0.5f);
    }
}
