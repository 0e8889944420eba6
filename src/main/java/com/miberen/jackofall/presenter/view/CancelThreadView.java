/*
 * Success callback for cancelling a thread, or failure with an error message.
 */
package com.miberen.jackofall.presenter.view;

public interface CancelThreadView extends BaseView {


    void cancelThreadSuccess();

    void cancelThreadFaild(String err);
}
