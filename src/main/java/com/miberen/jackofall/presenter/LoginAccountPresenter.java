/*
 * Logs in with an account and password. loginAccount builds a sorted parameter map, with the
 * password hashed through AppContext.md5, sends it via ApiHelper.accountLogin and routes the reply
 * to one of three callbacks. attachView must run first, because every callback reports through the
 * view it stores. On success the returned user data is saved through SPUtils and a sticky LOGIN
 * event is posted before the view is told.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.LoginResponse;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.eventbus.EventConstant;
import com.miberen.jackofall.eventbus.MessageEvent;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.LoginAccountView;
import com.miberen.jackofall.utils.SPUtils;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class LoginAccountPresenter extends BasePresenter {
    public LoginAccountPresenter(Context context) {
        super(context);
    }
    /**
     * Set only by attachView and null until then, so a callback arriving before attachView would
     * throw a NullPointerException.
     */
    LoginAccountView loginAccountView;
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast throws ClassCastException unless the view implements LoginAccountView.
        loginAccountView = (LoginAccountView) view;
    }

    public void loginAccount(String phone,String password){
        Map<String, String> param = new TreeMap<>();
        param.put("account", phone);
        // The plain password never enters the map; only its md5 result is sent.
        param.put("password", AppContext.md5(password));
        ApiHelper.accountLogin(param, new HttpCallBack<LoginResponse>(LoginResponse.class) {
            @Override
            public void onCallBackSuccess(LoginResponse login) {
                SPUtils.setUserInfo(login.getData());
                // Because the event is posted sticky, subscribers that register after this point
                // still receive the LOGIN event.
                EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOGIN));
                loginAccountView.loginAccountSuccess();
            }

            @Override
            public void onError(String message, LoginResponse login) {
                // Transport failures show a fixed text and ignore the message argument.
                loginAccountView.loginAccountFaid("网络异常");
            }

            @Override
            public void onOtherStatus(int status, LoginResponse login) {
                // Appends the status number so that different server statuses can be told apart.
                loginAccountView.loginAccountFaid("登录失败 code" + status);
            }
        });
    }
}
