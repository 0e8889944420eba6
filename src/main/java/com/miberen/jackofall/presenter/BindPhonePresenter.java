/*
 * Binds a phone number to the account with a verification code and reports to a BindPhoneView.
 * attachView must store the view before the request's callbacks run. On success the view receives
 * the data from the login response. Status -35 goes to phoneStatusBinded instead of the failure
 * path, while a network error or any other status produces a failure message.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.LoginResponse;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.BindPhoneView;

import java.util.Map;
import java.util.TreeMap;

public class BindPhonePresenter extends BasePresenter{

    BindPhoneView bindPhoneView;

    public BindPhonePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        bindPhoneView = (BindPhoneView) baseView;
    }

    public void bindPhone(String phone,String code){
        Map<String,String> params = new TreeMap<>();
        params.put("phone",phone);
        params.put("code",code);
        ApiHelper.bindPhone(params, new HttpCallBack<LoginResponse>(LoginResponse.class) {
            @Override
            public void onCallBackSuccess(LoginResponse loginResponse) {
                bindPhoneView.bindPhoneSuccess(loginResponse.getData());
            }

            @Override
            public void onError(String message, LoginResponse loginResponse) {
                bindPhoneView.bindPhoneFaild("网络异常");
            }

            @Override
            public void onOtherStatus(int code, LoginResponse loginResponse) {

                // Only -35 is singled out; for example, code -1 ends in bindPhoneFaild with
                // "请求异常".
                if(code == -35){
                    bindPhoneView.phoneStatusBinded();
                }else {
                    bindPhoneView.bindPhoneFaild("请求异常");
                }

            }
        });

    }

}
