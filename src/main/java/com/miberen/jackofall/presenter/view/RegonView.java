/*
 * Passes a raw response body string on success, or an error string on failure.
 */
package com.miberen.jackofall.presenter.view;

public interface RegonView extends BaseView{
    void getRegonSuccess(String resultBody);

    void getRegonFaild(String err);
}
