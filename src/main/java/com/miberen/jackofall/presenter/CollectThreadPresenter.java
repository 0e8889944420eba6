/*
 * Adds a thread to the user's collection on the server and reports to a CollectThreadView.
 * attachView must run first, because the callbacks call the view it stores. Success calls
 * collectThreadSuccess and a network error gives a fixed message. Every other status passes on the
 * server's message, with no code singled out.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.BaseResponse;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.CollectThreadView;

import java.util.Map;
import java.util.TreeMap;

public class CollectThreadPresenter extends BasePresenter {

    CollectThreadView collectThreadView;

    public CollectThreadPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        collectThreadView = (CollectThreadView) baseView;
    }


    public void collectThread(String threadId) {
        Map<String, String> params = new TreeMap<>();
        params.put("threadid", threadId);

        ApiHelper.collectThread(params, new HttpCallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void onCallBackSuccess(BaseResponse baseResponse) {
                collectThreadView.collectThreadSuccess();
            }

            @Override
            public void onError(String message, BaseResponse baseResponse) {
                collectThreadView.collectThreadFaild("网络异常");
            }

            @Override
            public void onOtherStatus(int code, BaseResponse baseResponse) {
                // No status code is treated as success here, so every non-success code ends in
                // collectThreadFaild with the server's text.
                collectThreadView.collectThreadFaild(baseResponse.getMsg());
            }
        });

    }


}
