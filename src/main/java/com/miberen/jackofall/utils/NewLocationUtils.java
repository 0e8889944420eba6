package com.miberen.jackofall.utils;

import android.content.Context;

import com.miberen.jackofall.app.AppContext;

/**
 * LocationUtils that also keeps the fix as the store position (AppContext.shopLat/shopLon) that
 * AddStoreActivity sends with a store.
 */
public class NewLocationUtils extends LocationUtils {

    public NewLocationUtils(Context context) {
        super(context);
    }

    @Override
    protected void geocode() {
        AppContext.shopLat = lat;
        AppContext.shopLon = lon;
        super.geocode();
    }
}
