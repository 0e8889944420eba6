/*
 * Removes a thread from the user's collection on the server and reports to a CancelThreadView. All
 * three callbacks use the view cast in attachView, so attachView must come first. Success and
 * status -46 both call cancelThreadSuccess. A network error sends a fixed message, and any other
 * status passes on the server's message.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.BaseResponse;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.CancelThreadView;

import java.util.Map;
import java.util.TreeMap;

public class CancelThreadCollectPresenter extends BasePresenter {

    CancelThreadView cancelThreadView;

    public CancelThreadCollectPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        cancelThreadView = (CancelThreadView) baseView;
    }

    public void cancelCollectThread(String threadId){
        Map<String,String> params = new TreeMap<>();
        params.put("threadid",threadId);
        ApiHelper.cancelCollectThread(params, new HttpCallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void onCallBackSuccess(BaseResponse baseResponse) {
                cancelThreadView.cancelThreadSuccess();
            }

            @Override
            public void onError(String message, BaseResponse baseResponse) {
                cancelThreadView.cancelThreadFaild("网络异常");
            }

            @Override
            public void onOtherStatus(int code, BaseResponse baseResponse) {
                // -46 也按取消成功处理
                if(code == -46){
                    cancelThreadView.cancelThreadSuccess();
                }else {
                    cancelThreadView.cancelThreadFaild(baseResponse.getMsg());
                }

            }
        });

    }

}
