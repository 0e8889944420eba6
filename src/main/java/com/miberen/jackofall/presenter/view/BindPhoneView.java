/*
 * Callbacks for phone binding: already-bound status, success carrying the updated Account, or
 * failure text.
 */
package com.miberen.jackofall.presenter.view;

import com.miberen.jackofall.module.Account;

public interface BindPhoneView extends BaseView{

    void phoneStatusBinded();

    void bindPhoneSuccess(Account account);

    void bindPhoneFaild(String err);

}
