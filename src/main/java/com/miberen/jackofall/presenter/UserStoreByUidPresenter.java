/*
 * Looks up the shop belonging to a given user id and hands its shop info to the attached
 * UserStoreByUidView, or sends it a failure text. attachView must come before getUserStoreByUid so
 * that the callbacks have a view to call.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.UserStoreResponse;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.UserStoreByUidView;

import java.util.Map;
import java.util.TreeMap;

public class UserStoreByUidPresenter extends BasePresenter{

    /**
     * Set by attachView, where a view that is not a UserStoreByUidView throws ClassCastException.
     */
    UserStoreByUidView userStoreByUidView;

    public UserStoreByUidPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        userStoreByUidView = (UserStoreByUidView)baseView;
    }

    public void getUserStoreByUid(String queryuid){
        Map<String,String> params = new TreeMap<>();
        // The queried user id is the only parameter. No paging or location fields are sent.
        params.put("queryuid",queryuid);

        ApiHelper.getUserStoreByUid(params, new HttpCallBack<UserStoreResponse>(UserStoreResponse.class) {
            @Override
            public void onCallBackSuccess(UserStoreResponse data) {
                userStoreByUidView.getUserStoreSuccess(data.getData().getShopinfo());
            }

            @Override
            public void onError(String error, UserStoreResponse data) {
                userStoreByUidView.getUserStoreFaild("网络异常");
            }

            @Override
            public void onOtherStatus(int status, UserStoreResponse data) {
                // A non-success status is reported as the bare number, so status 3 becomes the
                // string "3".
                userStoreByUidView.getUserStoreFaild(status+"");
            }
        });
    }
}
