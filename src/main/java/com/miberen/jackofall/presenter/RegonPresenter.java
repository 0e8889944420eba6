/*
 * Turns a latitude and longitude into address details by calling ApiHelper.getRegeoAddress and
 * reading the addressComponent of the regeocode in the reply. The two-argument getTownCode is the
 * only variant that writes the result into shared AppContext fields and into the saved
 * LocationBean. The other two variants only hand one field to the view. Every callback, including
 * the failure ones, reports through getRegonSuccess on the RegonView captured by attachView, so
 * the view tells the outcomes apart by the string it receives.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.RegonResponse;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.module.LocationBean;
import com.miberen.jackofall.module.Regon;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.RegonView;
import com.miberen.jackofall.utils.SPUtils;

public class RegonPresenter extends BasePresenter{
    public RegonPresenter(Context context) {
        super(context);
    }

    /**
     * Null until attachView runs, and every callback here dereferences it.
     */
    RegonView regonView;

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        regonView = (RegonView) view;
    }

    public void getTownCode(String lat, String lon){
        ApiHelper.getRegeoAddress(lat,lon,new HttpCallBack<RegonResponse>(RegonResponse.class) {
            @Override
            public void onCallBackSuccess(RegonResponse args) {
                Regon regon = args.getRegeocode().getAddressComponent();
                // Read before the AppContext writes. A saved bean is updated only if one already
                // exists; no new LocationBean is created here.
                LocationBean locationBean = SPUtils.getLocationInfo();

                // These static fields are overwritten on each successful lookup, and later
                // requests such as PublishNotePresenter and SearchStorePresenter read them.
                AppContext.cityCode = regon.getCitycode();
                AppContext.city = regon.getCity();
                AppContext.adcode = regon.getAdcode();
                AppContext.province = regon.getProvince();
                AppContext.district = regon.getDistrict();
                AppContext.address = regon.getFormatted_address();
                AppContext.township = regon.getTownship();
                AppContext.towncode = regon.getTowncode();



                // Without a saved location only AppContext changes, and nothing is persisted.
                if(locationBean!=null){
                    locationBean.setCity(regon.getCity());
                    locationBean.setCityCode(regon.getCitycode());
                    locationBean.setAdcode(regon.getAdcode());
                    locationBean.setProvince(regon.getProvince());
                    locationBean.setDistrict(regon.getDistrict());
                    locationBean.setAddress(regon.getFormatted_address());
                    locationBean.setTowncode(regon.getTowncode());
                    locationBean.setTownship(regon.getTownship());
                    // Writes the same eight values back so that the stored copy matches
                    // AppContext.
                    SPUtils.setLocationInfo(locationBean);
                }
                // Passes the town code, whereas the three-argument variant passes the township
                // name.
                regonView.getRegonSuccess(args.getRegeocode().getAddressComponent().getTowncode());
            }

            @Override
            public void onError(String message, RegonResponse args) {
                // Failures arrive through the success method: a fixed text here, and an empty
                // string for other statuses.
                regonView.getRegonSuccess("网络异常");
            }

            @Override
            public void onOtherStatus(int status, RegonResponse args) {
                regonView.getRegonSuccess("");
            }
        });
    }

    /**
     * The boolean is never read. The overload only selects this variant, which returns the
     * township name and changes no shared state.
     */
    public void getTownCode(String lat, String lon, boolean isShouye){
        ApiHelper.getRegeoAddress(lat,lon,new HttpCallBack<RegonResponse>(RegonResponse.class) {
            @Override
            public void onCallBackSuccess(RegonResponse args) {
                args.getRegeocode().getAddressComponent();
                regonView.getRegonSuccess(args.getRegeocode().getAddressComponent().getTownship());
            }

            @Override
            public void onError(String message, RegonResponse args) {
                regonView.getRegonSuccess("网络异常");
            }

            @Override
            public void onOtherStatus(int status, RegonResponse args) {
                regonView.getRegonSuccess("");
            }
        });
    }

    /**
     * The boolean is never read. This variant returns the town code like the two-argument form but
     * leaves AppContext and the saved location untouched.
     */
    public void getTownCode2(String lat, String lon,boolean isGetTownCode){
        ApiHelper.getRegeoAddress(lat,lon,new HttpCallBack<RegonResponse>(RegonResponse.class) {
            @Override
            public void onCallBackSuccess(RegonResponse args) {
                args.getRegeocode().getAddressComponent();
                regonView.getRegonSuccess(args.getRegeocode().getAddressComponent().getTowncode());
            }

            @Override
            public void onError(String message, RegonResponse args) {
                regonView.getRegonSuccess("网络异常");
            }

            @Override
            public void onOtherStatus(int status, RegonResponse args) {
                regonView.getRegonSuccess("");
            }
        });
    }
}
