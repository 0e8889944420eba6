/*
 * Requests a page of shops for a town and reports the result to the attached StoreListView. The
 * caller supplies the paging and sort values, and the location fields are read from AppContext.
 * attachView must run before getStoreList, because the callbacks write to the view field that it
 * sets.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.StoreResponse;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.StoreListView;

import java.util.Map;
import java.util.TreeMap;

public class StoreListPresenter extends BasePresenter{
    /**
     * Holds the same view as the base class, cast to StoreListView. It stays null until attachView
     * runs.
     */
    StoreListView mStoreListView;

    public StoreListPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        // Throws ClassCastException if the view does not implement StoreListView.
        mStoreListView = (StoreListView)baseView;
    }


    public void getStoreList(String towncode,String pageIndex,String pageSize,String sorttype){
        // A TreeMap returns its keys in sorted order, whatever order they were put in.
        Map<String,String> params = new TreeMap<>();
        // shoptype is fixed at 0. Only the sort, paging and location values change from call to
        // call.
        params.put("shoptype","0");
        params.put("sorttype",sorttype);
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        // Latitude, longitude and the area codes come from static AppContext fields at call time,
        // so results follow whatever values were stored there last.
        params.put("lat", AppContext.lat);
        params.put("lon",AppContext.lon);
        params.put("towncode",towncode);
        params.put("adcode",AppContext.adcode);
        params.put("citycode",AppContext.cityCode);

        ApiHelper.getStoreList(params, new HttpCallBack<StoreResponse>(StoreResponse.class) {
            @Override
            public void onCallBackSuccess(StoreResponse data) {
                mStoreListView.getStoreListSuccess(data.getData().getShop_list());
            }

            @Override
            public void onError(String error, StoreResponse data) {
                // Transport errors and non-success statuses both end in getStoreListFaild, each
                // with its own fixed message. The status code itself is not passed on.
                mStoreListView.getStoreListFaild("网络异常");
            }

            @Override
            public void onOtherStatus(int status, StoreResponse data) {
                mStoreListView.getStoreListFaild("请求异常");
            }
        });
    }
}
