/*
 * Receives a user's thread list, a signal to hide that list, or an error message.
 */
package com.miberen.jackofall.presenter.view;

import com.miberen.jackofall.module.ThreadNote;

import java.util.List;

public interface UserThreadListView extends BaseView{

    void getUserThreadSuccess(List<ThreadNote> threadNotes);

    void hideThreadList();

    void getUserThreadFaild(String err);

}
