/*
 * Requests an SMS verification code for a phone number through ApiHelper.sendSmsCode and reports
 * to the SendSmsCodeView captured in attachView. A success status alone does not mean the message
 * was sent. The nested result value in the reply is also checked, and the code turns one specific
 * value into a failure.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.MessageResponse;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.SendSmsCodeView;

import java.util.Map;
import java.util.TreeMap;

public class SendSmsCodePresenter extends BasePresenter {
    /**
     * Null until attachView runs.
     */
    SendSmsCodeView sendSmsCodeView;

    public SendSmsCodePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        sendSmsCodeView = (SendSmsCodeView) view;
    }

    public void sendSmsCode(String phone) {
        Map<String, String> param = new TreeMap<>();
        param.put("phone", phone);

        ApiHelper.sendSmsCode(param, new HttpCallBack<MessageResponse>(MessageResponse.class) {
            // Any result value other than 1031 counts as sent.
            @Override
            public void onCallBackSuccess(MessageResponse sendMessage) {
                // result code 1031 means the SMS could not be sent
                if (sendMessage.getData().getResult().getResult() == 1031)
                    sendSmsCodeView.sendSmsCodeFaild("短信发送失败");
                else sendSmsCodeView.sendSmsCodeSuccess();
            }

            @Override
            public void onError(String message, MessageResponse sendMessage) {
                sendSmsCodeView.sendSmsCodeFaild("网络异常");
            }

            @Override
            public void onOtherStatus(int status, MessageResponse sendMessage) {
                // Statuses other than success forward the reply's msg, while network errors use a
                // fixed text.
                sendSmsCodeView.sendSmsCodeFaild(sendMessage.getMsg());
            }
        });
    }
}
