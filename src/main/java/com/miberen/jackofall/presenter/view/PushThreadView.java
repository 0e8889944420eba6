/*
 * Success callback for pushing a thread, or failure with an error message.
 */
package com.miberen.jackofall.presenter.view;

public interface PushThreadView extends BaseView {

    void pushThreadSuccess();

    void pushThreadFaild(String err);

}
