/*
 * Success callback for a jubao on a thread, or failure with an error message.
 */
package com.miberen.jackofall.presenter.view;

public interface JubaoThreadview extends BaseView{

    void jubaoThreadSuccess();

    void jubaoThreadFaild(String err);

}
