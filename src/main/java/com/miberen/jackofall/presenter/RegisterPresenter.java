/*
 * Registers or signs in with a phone number and SMS code through ApiHelper.register, reusing
 * LoginResponse for the reply. A reply that carries user data counts as success: the view is
 * notified, the data is saved through SPUtils, and a sticky LOGIN event is posted, the same steps
 * LoginAccountPresenter takes after a login. A reply without data is reported as a failure with
 * the server msg appended.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.LoginResponse;
import com.miberen.jackofall.eventbus.EventConstant;
import com.miberen.jackofall.eventbus.MessageEvent;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.RegisterView;
import com.miberen.jackofall.utils.SPUtils;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class RegisterPresenter extends BasePresenter {
    /**
     * Assigned in attachView; all three callbacks dereference it.
     */
    RegisterView registerView;

    public RegisterPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        registerView = (RegisterView) view;
    }

    public void register(String phone, String code) {
        Map<String, String> param = new TreeMap<>();
        param.put("phone", phone);
        param.put("code", code);
        ApiHelper.register(param, new HttpCallBack<LoginResponse>(LoginResponse.class) {
            @Override
            public void onCallBackSuccess(LoginResponse register) {
                // A success status is not enough on its own. Data must also be present, or nothing
                // is stored and no event is posted.
                if (register.getData() != null) {
                    // The view is told before the user info is saved, so code that reacts
                    // synchronously to registerSuccess cannot yet read that info from SPUtils.
                    registerView.registerSuccess();
                    SPUtils.setUserInfo(register.getData());
                    EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOGIN));
                } else {
                    registerView.registerFaild("请求失败，请重试" + register.getMsg());
                }

            }

            @Override
            public void onError(String message, LoginResponse register) {
                // The transport message is shown as it arrives.
                registerView.registerFaild(message);
            }

            @Override
            public void onOtherStatus(int status, LoginResponse register) {
                registerView.registerFaild(register.getMsg());
            }
        });
    }
}
