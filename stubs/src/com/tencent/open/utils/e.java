// Stand-in for the Tencent Open SDK utilities (com.tencent.open.utils.e) that com.tencent.open.a.f
// calls: device information and the SDK's own folder.
package com.tencent.open.utils;

import android.os.Build;

import java.io.File;

public class e {

    public static String b() {
        return "Model:" + Build.MODEL + " Android:" + Build.VERSION.RELEASE;
    }

    /** The app's cache folder (java.io.tmpdir on Android) under "tencent". */
    public static File c() {
        return new File(System.getProperty("java.io.tmpdir", "."), "tencent");
    }
}
