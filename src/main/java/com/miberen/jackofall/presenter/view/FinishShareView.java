/*
 * Success callback for finishing a share, or failure with an error message.
 */
package com.miberen.jackofall.presenter.view;

public interface FinishShareView extends BaseView {

    void finishShareSuccess();

    void finishShareFaild(String err);

}
