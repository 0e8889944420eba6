/*
 * Hides a thread by its id on the server and reports to a HideThreadView, which attachView must
 * store before the callbacks run. Success calls hideThreadSuccess and a network error sends a
 * fixed message. Any other status reports the numeric code.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.BaseResponse;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.HideThreadView;

import java.util.Map;
import java.util.TreeMap;

public class HideThreadPresenter extends BasePresenter{
    HideThreadView hideThreadView;

    public HideThreadPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        hideThreadView = (HideThreadView) baseView;

    }

    public void hideThread(String id){
        Map<String,String> params = new TreeMap<>();
        params.put("threadid",id);

        ApiHelper.hideThread(params, new HttpCallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void onCallBackSuccess(BaseResponse baseResponse) {
                hideThreadView.hideThreadSuccess();
            }

            @Override
            public void onError(String message, BaseResponse baseResponse) {
                hideThreadView.hideThreadFaild("网络异常");
            }

            @Override
            public void onOtherStatus(int code, BaseResponse baseResponse) {
                // The failure text carries the code; for example, -4 gives "错误 : -4".
                hideThreadView.hideThreadFaild("错误 : "+code);
            }
        });

    }

}
