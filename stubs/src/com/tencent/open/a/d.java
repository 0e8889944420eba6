// Stand-in for the Tencent Open SDK logger helpers (com.tencent.open.a.d) that com.tencent.open.a.f
// calls: a level check and the external storage's free space.
package com.tencent.open.a;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class d {

    public static class a {
        /** Whether level is one of the levels in mask. */
        public static boolean a(int mask, int level) {
            return (mask & level) == level;
        }
    }

    public static class b {
        /** External storage, or null when it is not mounted. */
        public static c b() {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) return null;
            return new c(Environment.getExternalStorageDirectory());
        }
    }

    public static class c {
        private final File root;

        c(File root) {
            this.root = root;
        }

        /** Free bytes. */
        public long c() {
            return new StatFs(root.getPath()).getAvailableBytes();
        }
    }
}
