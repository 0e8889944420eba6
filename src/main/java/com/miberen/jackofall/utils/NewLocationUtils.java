package com.miberen.jackofall.utils;

import android.content.Context;

import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.eventbus.EventConstant;
import com.miberen.jackofall.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Takes the device's fix at start: the user's position (AppContext.userLat/userLon) and the store
 * position that AddStoreActivity sends (shopLat/shopLon), and posts LOCATION with the fix's town.
 * The current town stays as chosen; NotifyLocation offers to switch to the fix's town.
 */
public class NewLocationUtils extends LocationUtils {

    public NewLocationUtils(Context context) {
        super(context);
    }

    @Override
    protected void geocode() {
        AppContext.shopLat = lat;
        AppContext.shopLon = lon;
        regonPresenter.getTownCode(lat, lon, true);
    }

    @Override
    protected void onAddress(String township) {
        EventBus.getDefault().postSticky(new MessageEvent(township, EventConstant.LOCATION));
    }
}
