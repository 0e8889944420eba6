/*
 * Loads a page of posts for a queried user id and passes the thread list to the attached
 * UserThreadListView. A status of -45 is handled apart from other failures: it tells the view to
 * hide its list instead of showing an error. attachView must run before getUserThreadList.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.ThreadNoteResponse;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.UserThreadListView;

import java.util.Map;
import java.util.TreeMap;

public class UserThreadListPresenter extends BasePresenter{

    /**
     * Null until attachView runs. The cast there throws if the view is not a UserThreadListView.
     */
    UserThreadListView userThreadView;

    public UserThreadListPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        this.userThreadView = (UserThreadListView)baseView;
    }

    public void getUserThreadList(String queryuid,String pageIndex,String pageSize){
        Map<String,String> params = new TreeMap<>();
        // Only the user id and the paging values are sent. No location fields from AppContext are
        // used here.
        params.put("queryuid",queryuid);
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);

        ApiHelper.getUserThreadList(params, new HttpCallBack<ThreadNoteResponse>(ThreadNoteResponse.class) {
            @Override
            public void onCallBackSuccess(ThreadNoteResponse data) {
                userThreadView.getUserThreadSuccess(data.getData().getThread_list());
            }

            @Override
            public void onError(String error, ThreadNoteResponse data) {
                // Transport failures always get the same fixed text, whatever the error string
                // says.
                userThreadView.getUserThreadFaild("网络错误");
            }

            @Override
            public void onOtherStatus(int status, ThreadNoteResponse data) {
                // Only -45 takes this branch. Any other non-success status, for example 12,
                // reaches getUserThreadFaild as the text "12".
                if(-45 == status){
                    userThreadView.hideThreadList();
                }else {
                    userThreadView.getUserThreadFaild(status+"");
                }
            }
        });
    }

}
