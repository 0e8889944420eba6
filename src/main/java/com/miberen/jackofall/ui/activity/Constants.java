package com.miberen.jackofall.ui.activity;

/**
 * Fixed values of the screens.
 */
public class Constants {

    /** City that address input tips search in: the city SplashActivity sets on the first start. */
    public static final String DEFAULT_CITY = "长沙市";
}
