package com.miberen.jackofall.app;

import android.content.Context;

/**
 * Static access to the application context.
 */
public class AppApplication {

    public static Context context() {
        return AppContext.getInstance();
    }
}
