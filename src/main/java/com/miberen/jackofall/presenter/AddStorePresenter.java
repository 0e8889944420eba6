/*
 * Sends a new store's details to the server and reports the result to an AddStoreView. attachView
 * must run before addStore, because each callback calls the view stored there. addStore merges the
 * caller's values with location fields read from AppContext into a sorted map and posts it through
 * ApiHelper. The three callback outcomes become a success call, a fixed network-error message, or
 * a failure with its status code; that failure also sends the submitted parameters to the
 * analytics error report.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.BaseResponse;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.module.Account;
import com.miberen.jackofall.presenter.view.AddStoreView;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.utils.SPUtils;
import com.miberen.jackofall.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class AddStorePresenter extends BasePresenter {

    /**
     * Set only by attachView; every callback in addStore calls through this field.
     */
    AddStoreView addStoreView;

    public AddStorePresenter(Context context) {
        super(context);
    }


    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        // The cast throws ClassCastException if the view passed in is not an AddStoreView.
        addStoreView = (AddStoreView) baseView;
    }


    public void addStore(String towncode,String shopName, String shopAddress, String fanwei, String jianjie,String shopImages,String shopAvater,String phone) {
        // TreeMap keeps the keys in String natural order, so the error report below lists them in
        // that order. The map is final so the anonymous callback can read it.
        final Map<String, String> params = new TreeMap<>();
        params.put("strshopName", shopName);
        // shopAvatar is added only when it is non-empty. Every other key is always put, even when
        // its value is null, which TreeMap accepts.
        if(!StringUtils.isEmpty(shopAvater)){
            params.put("shopAvatar",shopAvater);
        }
        params.put("towncode", towncode);
        // Region codes, the town name and the shop coordinates come from static AppContext fields,
        // so they carry whatever AppContext holds at the moment of this call.
        params.put("adcode", AppContext.adcode);
        params.put("citycode", AppContext.cityCode);
        params.put("strshopAddress", shopAddress);
        params.put("strshopFanwei", fanwei);
        params.put("strShopJianjie", jianjie);
        params.put("shopImages", shopImages);
        params.put("townname",AppContext.township);
        params.put("phone",phone);
        params.put("lat", AppContext.shopLat);
        params.put("lon", AppContext.shopLon);



        ApiHelper.addStore(params, new HttpCallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void onCallBackSuccess(BaseResponse baseResponse) {
                addStoreView.addStoreSuccess();
            }

            @Override
            public void onError(String message, BaseResponse baseResponse) {
                addStoreView.addStoreFaild("网络异常");
            }

            @Override
            public void onOtherStatus(int code, BaseResponse baseResponse) {

                // Builds one "key-->value" line per parameter, in key order, then prefixes the
                // user's phone and sends the result to the analytics error log before the view is
                // told.
                Account account = SPUtils.getUserInfo();

                StringBuffer stringBuffer = new StringBuffer();

                Set<String> keys = params.keySet();
                Iterator<String> iterator = keys.iterator();

                while (iterator.hasNext()){
                    String key = iterator.next();
                    String value = params.get(key);
                    stringBuffer.append(key+"-->"+value+"\n");
                }

                // 上报失败时提交的参数
                MobclickAgent.reportError(mContext,account.getPhone()+"-->"+stringBuffer);
                // The failure text embeds the status code; for example, code 5 gives "操作失败  code
                // 5错误".
                addStoreView.addStoreFaild("操作失败  code " + code + "错误");
            }
        });

    }
}
