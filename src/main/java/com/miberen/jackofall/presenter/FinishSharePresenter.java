/*
 * Tells the server that a share has finished and reports to a FinishShareView, which attachView
 * must store first. The request sends an empty parameter map. Success calls finishShareSuccess,
 * while a network error and any other status both go to finishShareFaild.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.BaseResponse;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.FinishShareView;

import java.util.TreeMap;

public class FinishSharePresenter extends BasePresenter {

    FinishShareView finishShareView;

    public FinishSharePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        finishShareView = (FinishShareView) baseView;
    }
    public void finishShare(){
        TreeMap<String,String> params = new TreeMap<>();

        ApiHelper.finishShare(params, new HttpCallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void onCallBackSuccess(BaseResponse baseResponse) {
                finishShareView.finishShareSuccess();
            }

            @Override
            public void onError(String message, BaseResponse baseResponse) {
                // A network error passes the fixed text "分享完成" to the same failure method used for
                // a bad status.
                finishShareView.finishShareFaild("分享完成");
            }

            @Override
            public void onOtherStatus(int code, BaseResponse baseResponse) {
                finishShareView.finishShareFaild(baseResponse.getMsg());
            }
        });

    }
}
