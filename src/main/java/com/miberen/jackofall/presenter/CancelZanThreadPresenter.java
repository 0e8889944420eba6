/*
 * Cancels a like on a thread and reports to a CancelZanThreadView, which attachView must store
 * first. On success the thread info from the response data goes to the view together with the
 * position the caller supplied. A network error and any non-success status both call
 * cancelZanFaild with no details.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.ZanResponse;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.CancelZanThreadView;

import java.util.Map;
import java.util.TreeMap;

public class CancelZanThreadPresenter extends BasePresenter {

    CancelZanThreadView cancelZanThreadView;

    public CancelZanThreadPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        cancelZanThreadView = (CancelZanThreadView) baseView;
    }

    /**
     * position must be final so the anonymous callback can read it. It is never sent to the
     * server; it is only handed back to the view on success.
     */
    public void cancelZanThread(String threadId, final int position) {
        Map<String, String> params = new TreeMap<>();
        params.put("threadid", threadId);
        ApiHelper.cancelAddZan(params, new HttpCallBack<ZanResponse>(ZanResponse.class) {
            @Override
            public void onCallBackSuccess(ZanResponse zanResponse) {
                cancelZanThreadView.cancelZanSuccess(zanResponse.getData().getThread_info(), position);
            }

            @Override
            public void onError(String message, ZanResponse zanResponse) {
                cancelZanThreadView.cancelZanFaild();
            }

            @Override
            public void onOtherStatus(int code, ZanResponse zanResponse) {
                cancelZanThreadView.cancelZanFaild();
            }
        });

    }

}
