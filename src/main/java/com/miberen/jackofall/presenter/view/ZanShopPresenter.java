/*
 * Sends a zan request for one shop through ApiHelper and reports the outcome to the attached
 * ZanShopView. attachView must run before zanShop, because the callbacks use the cast view field.
 */
package com.miberen.jackofall.presenter.view;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.ZanShopResponse;
import com.miberen.jackofall.presenter.BasePresenter;

import java.util.Map;
import java.util.TreeMap;

public class ZanShopPresenter extends BasePresenter{

    ZanShopView zanShopView;

    public ZanShopPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        // Throws ClassCastException if the view passed in does not implement ZanShopView.
        zanShopView = (ZanShopView) baseView;
    }

    /**
     * The position is never sent to the server; it is only handed back with the result so the
     * caller can update that row.
     */
    public void zanShop(String shopid, int position){
        Map<String, String> map = new TreeMap<>();
        map.put("shopid",shopid);
        ApiHelper.addZanShop(map, new HttpCallBack<ZanShopResponse>(ZanShopResponse.class) {
            @Override
            public void onCallBackSuccess(ZanShopResponse data) {
                zanShopView.zanShopSuccess(data.getData().getThread_info(), position);
            }

            @Override
            public void onOtherStatus(int code, ZanShopResponse data) {
                // A non-success status and a transport error both end in the same failure
                // callback, which carries no message.
                zanShopView.zanShopFaid();
            }

            @Override
            public void onError(String msg, ZanShopResponse data) {
                zanShopView.zanShopFaid();
            }
        });
    }

}
