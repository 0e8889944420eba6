/*
 * Asks the server to push a thread by id through ApiHelper.pushThread and reports to the
 * PushThreadView stored by attachView. Only success or failure is passed on, and the BaseResponse
 * body is read only for its msg on non-success statuses.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.BaseResponse;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.PushThreadView;

import java.util.Map;
import java.util.TreeMap;

public class PushThreadPresenter extends BasePresenter {
    public PushThreadPresenter(Context context) {
        super(context);
    }

    /**
     * Null until attachView runs; the callbacks rely on it.
     */
    PushThreadView pushThreadView;

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        pushThreadView = (PushThreadView) view;
    }

    public void pushThread(String threadid) {
        Map<String, String> param = new TreeMap<>();
        param.put("threadid", threadid);
        ApiHelper.pushThread(param, new HttpCallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void onCallBackSuccess(BaseResponse args) {
                pushThreadView.pushThreadSuccess();
            }

            @Override
            public void onError(String message, BaseResponse args) {
                // Network errors map to one fixed message and ignore the message argument.
                pushThreadView.pushThreadFaild("帖子推送失败");
            }

            @Override
            public void onOtherStatus(int status, BaseResponse args) {
                // Any other status forwards the server's msg text.
                pushThreadView.pushThreadFaild(args.getMsg());
            }
        });
    }
}
