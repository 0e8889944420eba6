/*
 * Reports a setting status string on success, or an error string on failure.
 */
package com.miberen.jackofall.presenter.view;

public  interface RongSettingView extends BaseView {

    void getSettingSuccess(String status);
    void getSettingFaild(String err);

}
