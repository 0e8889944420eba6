// Stand-in for the settings of the Tencent Open SDK logger (com.tencent.open.a.c) that the app's
// com.tencent.open.a.f reads; the Open SDK itself is not served.
package com.tencent.open.a;

public class c {
    /** Levels (1 verbose, 2 debug, 4 info, 8 warn, 16 error, 32 version) that also go to the file. */
    public static int b = 4 | 8 | 16 | 32;
    /** Time stamp pattern of a file line. */
    public static String c = "yy-MM-dd HH:mm:ss.SSS";
    /** Log folder, on external storage or in the SDK's own folder. */
    public static String d = "tencent/opensdk/logs";
    /** Character set of the file. */
    public static String e = "UTF-8";
    /** Free bytes external storage needs to hold the log. */
    public static long f = 8 * 1024 * 1024;
    /** File name and suffix. */
    public static String g = "opensdk";
    public static String h = ".log";
    /** Letters of the levels 1, 2, 4, 8, 16, 32. */
    public static String i = "VDIWEA";
    /** Size at which the file is rotated, and the time after which buffered lines are written. */
    public static int m = 1024 * 1024;
    public static long n = 10 * 1000;
}
