/*
 * Callbacks for a thread zan: the updated ThreadNote with its list position, or a bare failure.
 */
package com.miberen.jackofall.presenter.view;

import com.miberen.jackofall.module.ThreadNote;

public interface ZanThreadView extends BaseView{

    void zanSuccess(ThreadNote note, int position);

    void zanFaild();

}
