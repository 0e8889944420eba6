/*
 * Success callback for collecting a thread, or failure with an error message.
 */
package com.miberen.jackofall.presenter.view;

public interface CollectThreadView extends BaseView {

    void collectThreadSuccess();

    void collectThreadFaild(String err);

}
