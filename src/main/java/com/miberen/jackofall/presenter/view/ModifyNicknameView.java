/*
 * Success returns the new nick_name; failure returns an error message.
 */
package com.miberen.jackofall.presenter.view;

public interface ModifyNicknameView extends BaseView{

    void modifySuccess(String nick_name);

    void modifyFaild(String err);


}
