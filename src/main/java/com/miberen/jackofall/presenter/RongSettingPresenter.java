/*
 * Fetches settings from the server through ApiHelper.getRongSetting, stores the returned token
 * through SPUtils, and passes the same token to the RongSettingView set in attachView. The token
 * is saved before the view is notified, so the view can already read it from SPUtils when
 * getSettingSuccess runs.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.RongSettingResponse;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.RongSettingView;
import com.miberen.jackofall.utils.SPUtils;

import java.util.TreeMap;

public class RongSettingPresenter extends BasePresenter {
    public RongSettingPresenter(Context context) {
        super(context);
    }

    /**
     * Null until attachView is called.
     */
    RongSettingView rongSettingView;

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        rongSettingView = (RongSettingView) view;
    }

    public void getRongSetting() {
        // A fresh empty TreeMap is passed, because the request carries no parameters.
        ApiHelper.getRongSetting(new TreeMap<String, String>(), new HttpCallBack<RongSettingResponse>(RongSettingResponse.class) {
            @Override
            public void onCallBackSuccess(RongSettingResponse rongSetting) {
                SPUtils.setRongToken(rongSetting.getData().getRongToken());
                rongSettingView.getSettingSuccess(rongSetting.getData().getRongToken());
            }

            @Override
            public void onError(String message, RongSettingResponse rongSetting) {
                rongSettingView.getSettingFaild("网络异常");
            }

            @Override
            public void onOtherStatus(int status, RongSettingResponse rongSetting) {
                // Non-success statuses forward the server's msg, while network errors use a fixed
                // message.
                rongSettingView.getSettingFaild(rongSetting.getMsg());
            }
        });
    }
}
