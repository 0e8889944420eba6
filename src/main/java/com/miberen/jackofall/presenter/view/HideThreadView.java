/*
 * Success callback for hiding a thread, or failure with an error message.
 */
package com.miberen.jackofall.presenter.view;

public interface HideThreadView extends BaseView {


    void hideThreadSuccess();

    void hideThreadFaild(String err);

}
