/*
 * Sends a new avatar value to the server through ApiHelper.modifyUserFace and reports the outcome
 * to the ModifyFaceView stored by attachView, which must be called before the request completes.
 * On success the view gets the avatar the server returned, not the one passed in.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.UserFaceResponse;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.ModifyFaceView;

import java.util.Map;
import java.util.TreeMap;

public class ModifyFacePresenter extends BasePresenter {
    public ModifyFacePresenter(Context context) {
        super(context);
    }
    /**
     * Null until attachView runs, and every callback dereferences it.
     */
    ModifyFaceView modifyFaceView;
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        modifyFaceView = (ModifyFaceView)view;
    }

    public void modifyUserFace(String avatar){
        Map<String, String> param = new TreeMap<>();
        param.put("avatar", avatar);
        ApiHelper.modifyUserFace(param, new HttpCallBack<UserFaceResponse>(UserFaceResponse.class) {
            @Override
            public void onCallBackSuccess(UserFaceResponse args) {
                // Uses the avatar echoed in the response data, so the view shows what the server
                // stored.
                modifyFaceView.modifyFaceSuccess(args.getData().getAvatar());
            }

            @Override
            public void onError(String message, UserFaceResponse args) {
                modifyFaceView.modifyFaceFaild("网络错误");
            }

            @Override
            public void onOtherStatus(int status, UserFaceResponse args) {
                // Server-side rejections pass the server's own msg through, while network errors
                // use a fixed text.
                modifyFaceView.modifyFaceFaild(args.getMsg());
            }
        });
    }
}
