/*
 * Success callback for sending an SMS code, or failure with an error message.
 */
package com.miberen.jackofall.presenter.view;

public interface SendSmsCodeView extends BaseView {

    void sendSmsCodeSuccess();

    void sendSmsCodeFaild(String err);

}
