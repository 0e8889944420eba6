/*
 * Searches shops by keyword around the current location. searchStore combines the given town code
 * and key with the adcode, city code and coordinates read from static AppContext fields, so a
 * location lookup such as RegonPresenter.getTownCode should fill those first. It requests the
 * first page of up to 50 shops with sort type 0. The shop list from the reply goes to the
 * SearchStoreView stored in attachView.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.StoreResponse;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.SearchStoreView;

import java.util.Map;
import java.util.TreeMap;

public class SearchStorePresenter extends BasePresenter {
    public SearchStorePresenter(Context context) {
        super(context);
    }


    SearchStoreView searchStoreView;

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        searchStoreView = (SearchStoreView) view;
    }

    public void searchStore(String towncode, String key) {
        Map<String, String> param = new TreeMap<>();
        param.put("towncode", towncode);
        // These four values come from shared state rather than arguments, so the request reflects
        // whatever the last location lookup stored.
        param.put("adcode", AppContext.adcode);
        param.put("citycode", AppContext.cityCode);
        param.put("lon", AppContext.lon);
        param.put("lat", AppContext.lat);
        param.put("sorttype", "0");
        // Always requests the first page (index 0) with at most 50 results, and no later page is
        // ever requested.
        param.put("pageIndex", "0");
        param.put("pageSize", "50");
        param.put("key", key);
        ApiHelper.searchStore(param, new HttpCallBack<StoreResponse>(StoreResponse.class) {
            @Override
            public void onCallBackSuccess(StoreResponse storeResponse) {
                searchStoreView.searchStoreSuccess(storeResponse.getData().getShop_list());
            }

            @Override
            public void onError(String message, StoreResponse storeResponse) {
                searchStoreView.searchStoreFaild("网络异常");
            }

            @Override
            public void onOtherStatus(int status, StoreResponse storeResponse) {
                // Other statuses show the numeric code; for example, status 3 yields a message
                // ending in "code:3".
                searchStoreView.searchStoreFaild("请求异常 code:" + status);
            }
        });
    }
}
