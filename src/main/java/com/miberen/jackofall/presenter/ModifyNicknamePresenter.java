/*
 * Changes the user's nickname on the server and mirrors the change in the locally stored account.
 * modifyNickname posts the nick_name parameter. On success it reads the saved Account from
 * SPUtils, replaces its nickname with the value the server returned, writes it back, and then
 * notifies the ModifyNicknameView captured in attachView.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.NickNameResponse;
import com.miberen.jackofall.module.Account;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.ModifyNicknameView;
import com.miberen.jackofall.utils.SPUtils;

import java.util.Map;
import java.util.TreeMap;

public class ModifyNicknamePresenter extends BasePresenter {
    public ModifyNicknamePresenter(Context context) {
        super(context);
    }

    ModifyNicknameView modifyNicknameView;
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        modifyNicknameView = (ModifyNicknameView)view;
    }

    public void modifyNickname(String nickname){
        Map<String, String> param = new TreeMap<>();
        param.put("nick_name", nickname);
        ApiHelper.modifyUserNickname(param, new HttpCallBack<NickNameResponse>(NickNameResponse.class) {
            @Override
            public void onCallBackSuccess(NickNameResponse nickNameResponse) {
                // This is a read-modify-write of the cached account: the other fields stay as
                // saved and only the nickname changes. A null result from getUserInfo would throw
                // on the next line.
                Account userInfo = SPUtils.getUserInfo();
                userInfo.setNickname(nickNameResponse.getData().getNick_name());
                SPUtils.setUserInfo(userInfo);
                // Passes an empty string, because the new name is already in SPUtils for the view
                // to read.
                modifyNicknameView.modifySuccess("");
            }

            @Override
            public void onError(String message, NickNameResponse nickNameResponse) {
                modifyNicknameView.modifyFaild("网络异常");
            }

            @Override
            public void onOtherStatus(int status, NickNameResponse nickNameResponse) {
                // Status -1 gets a fixed message that includes the code; any other status shows
                // the server's msg.
                if(status==-1)
                    modifyNicknameView.modifyFaild("修改失败 -1");
                else
                    modifyNicknameView.modifyFaild(nickNameResponse.getMsg());
            }
        });
    }
}
