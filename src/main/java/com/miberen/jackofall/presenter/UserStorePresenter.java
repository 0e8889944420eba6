/*
 * Fetches shop info with no request parameters and reports either the shopinfo payload or a
 * failure text to the attached UserStoreView. attachView must be called before getUserStore,
 * because the callbacks use the field set there.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.UserStoreResponse;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.UserStoreView;

import java.util.Map;
import java.util.TreeMap;

public class UserStorePresenter extends BasePresenter{

    /**
     * Null until attachView casts the base view to UserStoreView.
     */
    UserStoreView userStoreView;
    public UserStorePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        userStoreView = (UserStoreView)baseView;

    }

    public void getUserStore(){
        // The map stays empty, so the request carries no fields of its own.
        Map<String,String> params = new TreeMap<>();
        ApiHelper.getUserStore(params, new HttpCallBack<UserStoreResponse>(UserStoreResponse.class) {
            @Override
            public void onCallBackSuccess(UserStoreResponse data) {
                userStoreView.getUserStoreSuccess(data.getData().getShopinfo());
            }

            @Override
            public void onError(String error, UserStoreResponse data) {
                userStoreView.getUserStoreFaild("网络错误");
            }

            @Override
            public void onOtherStatus(int status, UserStoreResponse data) {
                // The status is appended to a fixed prefix, so status 7 produces a message ending
                // in "code 7".
                userStoreView.getUserStoreFaild("操作失败  code "+status);
            }
        });
    }
}
