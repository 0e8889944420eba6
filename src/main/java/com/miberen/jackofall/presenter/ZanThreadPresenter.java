/*
 * Sends a zan request for one post and tells the attached ZanThreadView the result. On success it
 * passes the returned thread info together with the caller's position, unchanged. attachView must
 * run before addZanThread, because the callbacks use the field set there.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.ZanResponse;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.ZanThreadView;

import java.util.Map;
import java.util.TreeMap;

public class ZanThreadPresenter extends BasePresenter{

    public ZanThreadPresenter(Context context) {
        super(context);
    }

    /**
     * Declared after the constructor but, as in the other presenters, set only in attachView. It
     * stays null until then.
     */
    ZanThreadView zanThreadView;

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        this.zanThreadView = (ZanThreadView)baseView;
    }

    /**
     * position is never sent to the server. The anonymous callback captures it, which requires it
     * to be effectively final, and hands it back in zanSuccess.
     */
    public void addZanThread(String threadId,int position){
        Map<String,String> param = new TreeMap<>();
        param.put("threadid",threadId);
        ApiHelper.addZan(param, new HttpCallBack<ZanResponse>(ZanResponse.class) {
            @Override
            public void onCallBackSuccess(ZanResponse data) {
                zanThreadView.zanSuccess(data.getData().getThread_info(),position);
            }

            @Override
            public void onError(String error, ZanResponse data) {
                // Both failure paths call zanFaild with no arguments, so the view cannot tell a
                // network error from a non-success status.
                zanThreadView.zanFaild();
            }

            @Override
            public void onOtherStatus(int status, ZanResponse data) {
                zanThreadView.zanFaild();
            }
        });

    }
}
