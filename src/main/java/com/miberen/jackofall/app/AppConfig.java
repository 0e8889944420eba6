/*
 * getConfig hands out one instance, created on its first call. That instance holds three key-name
 * constants as instance fields, not statics.
 */
package com.miberen.jackofall.app;

/*
* 存储App的一些配置信息
* */
public class AppConfig {
    public final String KEY_FRITST_START = "isfirst";
    public final String KEY_MOBILE = "mobile";
    public final String KEY_TOKEN = "token";
    private static AppConfig appConfig;

    public static AppConfig getConfig() {
        if (appConfig == null) {
            appConfig = new AppConfig();
        }
        return appConfig;
    }
}
