/*
 * Success callback for account login, or failure with an error message.
 */
package com.miberen.jackofall.presenter.view;

/**
 * 登录
 */
public interface LoginAccountView extends BaseView {

    void loginAccountSuccess();

    void loginAccountFaid(String err);
}
