/*
 * Success callback for registration, or failure with an error message.
 */
package com.miberen.jackofall.presenter.view;

public interface RegisterView extends BaseView {

    void registerSuccess();

    void registerFaild(String err);

}
