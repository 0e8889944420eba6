/*
 * Requests a page of posts through ApiHelper.getThreadByUid, sending only paging values and no
 * user id. It reports the thread list, or the server's message, to the attached UserThreadView.
 * attachView must be called before getUserThread.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.ThreadNoteResponse;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.UserThreadView;

import java.util.Map;
import java.util.TreeMap;

public class UserThreadPresenter extends BasePresenter{

    UserThreadView userThreadView;

    public UserThreadPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        userThreadView = (UserThreadView)baseView;
    }

    public void getUserThread(String last_id,String pagesize){
        Map<String,String> params = new TreeMap<>();
        // The last_id argument is sent as pageIndex. There is no separate last_id key in this
        // request.
        params.put("pageIndex",last_id);
        params.put("pageSize",pagesize);

        ApiHelper.getThreadByUid(params, new HttpCallBack<ThreadNoteResponse>(ThreadNoteResponse.class) {
            @Override
            public void onCallBackSuccess(ThreadNoteResponse data) {
                userThreadView.getUserThreadSuccess(data.getData().getThread_list());
            }

            @Override
            public void onError(String error, ThreadNoteResponse data) {
                // Network failures show a fixed text rather than the error string the callback
                // receives.
                userThreadView.getUserThreadFaild("网络异常");
            }

            @Override
            public void onOtherStatus(int status, ThreadNoteResponse data) {
                // Other statuses show the msg field from the response body, unlike transport
                // errors, which show a fixed message.
                userThreadView.getUserThreadFaild(data.getMsg());
            }
        });
    }
}
