/*
 * Deletes a thread by its id on the server and reports to a DeleteThreadView, which attachView
 * must store before the callbacks run. Success calls deleteSuccess and a network error sends a
 * fixed message. Any other status reports only the numeric code.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.BaseResponse;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.DeleteThreadView;

import java.util.Map;
import java.util.TreeMap;

public class DeleteThreadPresenter extends BasePresenter {

    DeleteThreadView deleteThreadView;

    public DeleteThreadPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        deleteThreadView = (DeleteThreadView) baseView;
    }

    public void deleteThread(String threadid) {
        Map<String, String> params = new TreeMap<>();
        params.put("threadid", threadid);
        ApiHelper.deleteThread(params, new HttpCallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void onCallBackSuccess(BaseResponse baseResponse) {

                deleteThreadView.deleteSuccess();
            }

            @Override
            public void onError(String message, BaseResponse baseResponse) {
                deleteThreadView.deleteFaild("网络异常");
            }

            @Override
            public void onOtherStatus(int code, BaseResponse baseResponse) {
                // The failure text is the code appended to "code"; for example, -5 gives "code-5".
                deleteThreadView.deleteFaild("code" + code);
            }
        });

    }

}
