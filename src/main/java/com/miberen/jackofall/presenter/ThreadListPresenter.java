/*
 * Fetches a page of posts filtered by location level, town, post type and subtype, adding the area
 * codes held in AppContext. It then forwards the thread list or an error message to the attached
 * ThreadListView. The view must be attached first, because the callbacks use the field set in
 * attachView.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.ThreadNoteResponse;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.ThreadListView;

import java.util.Map;
import java.util.TreeMap;

public class ThreadListPresenter extends BasePresenter {

    /**
     * Null until attachView runs. A view that is not a ThreadListView makes that cast throw.
     */
    ThreadListView threadListView;

    public ThreadListPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        this.threadListView = (ThreadListView) view;
    }

    public void getThreadList(String location_level, String towncode, String last_id, String pagesize, String fabutype, String fabusmalltype) {
        Map<String, String> params = new TreeMap<>();
        params.put("location_level", location_level);
        params.put("fabutype", fabutype);
        params.put("fabusmalltype", fabusmalltype);
        // last_id is always sent as "0". The caller's last_id argument is sent under pageIndex
        // instead, so callers pass a page index in it.
        params.put("last_id", "0");
        params.put("towncode", towncode);
        params.put("pageIndex",last_id);
        params.put("pageSize", pagesize);
        // The area codes are read from AppContext when the request is built, not when the
        // presenter is created.
        params.put("adcode", AppContext.adcode);
        params.put("citycode", AppContext.cityCode);

        ApiHelper.getThreadList(params, new HttpCallBack<ThreadNoteResponse>(ThreadNoteResponse.class) {
            @Override
            public void onCallBackSuccess(ThreadNoteResponse data) {
                threadListView.getThreadSuccess(data.getData().getThread_list());
            }

            @Override
            public void onError(String error, ThreadNoteResponse data) {
                threadListView.getThreadFaild("网络异常");
            }

            @Override
            public void onOtherStatus(int status, ThreadNoteResponse data) {
                // Network errors show a fixed message, but other statuses show the server's msg
                // field taken from the response body.
                threadListView.getThreadFaild(data.getMsg());
            }
        });

    }
}
