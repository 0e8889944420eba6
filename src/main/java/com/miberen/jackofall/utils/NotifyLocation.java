package com.miberen.jackofall.utils;

import android.content.Context;

import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.eventbus.EventConstant;
import com.miberen.jackofall.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Looks up the town of the fix without changing the current location, and posts NOTIFY_LOCATION
 * with it when it differs from the current town (the home screen then offers to switch).
 */
public class NotifyLocation extends LocationUtils {

    public NotifyLocation(Context context) {
        super(context);
    }

    @Override
    protected void geocode() {
        regonPresenter.getTownCode(lat, lon, true);
    }

    @Override
    protected void onAddress(String township) {
        if (!township.equals(AppContext.township)) {
            EventBus.getDefault().postSticky(new MessageEvent(township, EventConstant.NOTIFY_LOCATION));
        }
    }

    /** Without a fix the current location simply stays. */
    @Override
    protected void onLocationFaild() {
    }
}
