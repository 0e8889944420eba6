/*
 * Receives the collected thread list on success, or an error message on failure.
 */
package com.miberen.jackofall.presenter.view;

import com.miberen.jackofall.module.ThreadNote;

import java.util.List;

public interface CollectListView extends BaseView{

    void getCollectListSuccess(List<ThreadNote> threads);

    void getCollectListFaild(String err);

}
