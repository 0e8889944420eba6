/*
 * Success and failure callbacks for a thread ref action; neither carries data.
 */
package com.miberen.jackofall.presenter.view;

public interface RefThreadView extends BaseView {

    void refThreadSuccess();

    void refThreadFaild();
}
