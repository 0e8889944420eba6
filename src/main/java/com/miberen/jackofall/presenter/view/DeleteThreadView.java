/*
 * Success callback for deleting a thread, or failure with an error message.
 */
package com.miberen.jackofall.presenter.view;

public interface DeleteThreadView extends BaseView {

    void deleteSuccess();

    void deleteFaild(String err);

}
