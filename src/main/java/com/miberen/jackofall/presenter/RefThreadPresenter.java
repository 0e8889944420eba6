/*
 * Sends a refresh request for one thread id through ApiHelper.refThread and tells the
 * RefThreadView, captured in attachView, whether it worked. Network errors and non-success
 * statuses both end in the same refThreadFaild call with no message, so the view cannot tell them
 * apart.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.BaseResponse;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.RefThreadView;

import java.util.Map;
import java.util.TreeMap;

public class RefThreadPresenter extends BasePresenter {
    public RefThreadPresenter(Context context) {
        super(context);
    }

    /**
     * Null until attachView is called, and it must be set before the request completes.
     */
    RefThreadView refThreadView;
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        refThreadView = (RefThreadView)view;
    }

    public void refThread(String threadid){
        Map<String, String> param = new TreeMap<>();
        param.put("threadid", threadid);
        // The map holds the single key threadid, and the response body is never read.
        ApiHelper.refThread(param, new HttpCallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void onCallBackSuccess(BaseResponse args) {
                refThreadView.refThreadSuccess();
            }

            @Override
            public void onError(String message, BaseResponse args) {
                refThreadView.refThreadFaild();
            }

            @Override
            public void onOtherStatus(int status, BaseResponse args) {
                refThreadView.refThreadFaild();
            }
        });
    }
}
