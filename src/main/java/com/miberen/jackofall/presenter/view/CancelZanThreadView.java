/*
 * Callbacks for cancelling a zan: success returns the thread and its list position, while failure
 * carries nothing.
 */
package com.miberen.jackofall.presenter.view;

import com.miberen.jackofall.module.ThreadNote;

public interface CancelZanThreadView extends BaseView{

    void cancelZanSuccess(ThreadNote thread, int position);

    void cancelZanFaild();

}
