/*
 * Reports a thread by its id to the server and tells a JubaoThreadview the outcome. attachView
 * must store the view before the callbacks run. Success calls jubaoThreadSuccess and a network
 * error sends a fixed message. Any other status passes on the server's message.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.BaseResponse;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.JubaoThreadview;

import java.util.Map;
import java.util.TreeMap;

public class JubaoThreadPresenter extends BasePresenter{

    JubaoThreadview jubaoThreadview;

    public JubaoThreadPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        jubaoThreadview = (JubaoThreadview) baseView;
    }

    public void jubaoThread(String theadid){
        final Map<String, String> params = new TreeMap<>();
        params.put("threadid",theadid);
        ApiHelper.jubaoThread(params, new HttpCallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void onCallBackSuccess(BaseResponse baseResponse) {
                jubaoThreadview.jubaoThreadSuccess();
            }

            @Override
            public void onError(String message, BaseResponse baseResponse) {
                jubaoThreadview.jubaoThreadFaild("网络异常");
            }

            @Override
            public void onOtherStatus(int code, BaseResponse baseResponse) {
                // Every non-success code is a failure here, and the text shown comes from the
                // server's response.
                jubaoThreadview.jubaoThreadFaild(baseResponse.getMsg());
            }
        });

    }


}
