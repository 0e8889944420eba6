/*
 * Loads one page of the user's collected threads and hands the list to a CollectListView. The
 * caller's page index and size strings are sent unchanged as pageIndex and pageSize. On success
 * the thread_list from the response data is passed on, and a network error gives a fixed message.
 * Any other status passes on the server's message, except -2, which is ignored.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.ThreadNoteResponse;
import com.miberen.jackofall.module.ThreadNote;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.CollectListView;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CollectListPresenter extends BasePresenter {
    CollectListView collectListView;

    public CollectListPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        collectListView = (CollectListView) baseView;
    }

    public void getCollectList(String pageIndex, String pageSize) {
        Map<String, String> params = new TreeMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        ApiHelper.getCollectList(params, new HttpCallBack<ThreadNoteResponse>(ThreadNoteResponse.class) {
            @Override
            public void onCallBackSuccess(ThreadNoteResponse threadNoteResponse) {
                // The list is forwarded as received, with no null or empty check.
                List<ThreadNote> list = threadNoteResponse.getData().getThread_list();

                collectListView.getCollectListSuccess(list);
            }

            @Override
            public void onError(String message, ThreadNoteResponse threadNoteResponse) {
                collectListView.getCollectListFaild("网络异常");
            }

            @Override
            public void onOtherStatus(int code, ThreadNoteResponse threadNoteResponse) {

                // Status -2 produces no view call at all, so the view gets neither success nor
                // failure. Any other code, for example -3, shows the server's message.
                if (code != -2) {
                    collectListView.getCollectListFaild(threadNoteResponse.getMsg());
                }

            }
        });

    }

}
