package com.miberen.jackofall.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.eventbus.EventConstant;
import com.miberen.jackofall.eventbus.MessageEvent;
import com.miberen.jackofall.module.LocationBean;
import com.miberen.jackofall.presenter.RegonPresenter;
import com.miberen.jackofall.presenter.view.RegonView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Takes one fix from the platform location service (the latest known one, else the next one within
 * 30 s), makes its town the current location and posts LOCATION with the address, or LOCATION_FAILD.
 * NewLocationUtils and NotifyLocation reuse the fix and change what follows it.
 */
public class LocationUtils implements LocationListener, RegonView {

    private static final long TIMEOUT = 30 * 1000;

    protected final Context mContext;
    protected final RegonPresenter regonPresenter;
    protected String lat, lon;
    private LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            locationManager.removeUpdates(LocationUtils.this);
            onLocationFaild();
        }
    };

    public LocationUtils(Context context) {
        mContext = context;
        regonPresenter = new RegonPresenter(context);
        regonPresenter.attachView(this);
    }

    public void startLocation() {
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        try {
            List<String> providers = locationManager.getProviders(true);
            Location last = null;
            for (String provider : providers) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            if (last != null) {
                onLocationChanged(last);
            } else if (providers.isEmpty()) {
                onLocationFaild();
            } else {
                for (String provider : providers) {
                    locationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
                }
                handler.postDelayed(timeout, TIMEOUT);
            }
        } catch (SecurityException e) {
            onLocationFaild();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        handler.removeCallbacks(timeout);
        locationManager.removeUpdates(this);
        lat = location.getLatitude() + "";
        lon = location.getLongitude() + "";
        AppContext.userLat = lat;
        AppContext.userLon = lon;
        geocode();
    }

    /**
     * Reverse-geocodes the fix; the presenter sets the current town's AppContext fields. The fix's
     * coordinates are current at once, so a town lookup of the home feed started meanwhile resolves
     * the same town instead of bringing back the previous one.
     */
    protected void geocode() {
        AppContext.lat = lat;
        AppContext.lon = lon;
        regonPresenter.getTownCode(lat, lon);
    }

    /** resultBody is the presenter's answer: the town code, or "" / "网络异常" on failure. */
    @Override
    public void getRegonSuccess(String resultBody) {
        if (StringUtils.isEmpty(resultBody) || "网络异常".equals(resultBody)) {
            onLocationFaild();
        } else {
            onAddress(resultBody);
        }
    }

    @Override
    public void getRegonFaild(String err) {
        onLocationFaild();
    }

    protected void onAddress(String towncode) {
        LocationBean bean = new LocationBean();
        bean.setLat(lat);
        bean.setLon(lon);
        bean.setAdcode(AppContext.adcode);
        bean.setCity(AppContext.city);
        bean.setCityCode(AppContext.cityCode);
        bean.setDistrict(AppContext.district);
        bean.setProvince(AppContext.province);
        bean.setTowncode(AppContext.towncode);
        bean.setTownship(AppContext.township);
        bean.setAddress(AppContext.address);
        SPUtils.setLocationInfo(bean);
        EventBus.getDefault().postSticky(new MessageEvent(AppContext.address, EventConstant.LOCATION));
    }

    protected void onLocationFaild() {
        EventBus.getDefault().postSticky(new MessageEvent("", EventConstant.LOCATION_FAILD));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
