/*
 * Delivers a loaded list of ThreadNote posts, or an error message when loading fails.
 */
package com.miberen.jackofall.presenter.view;

import com.miberen.jackofall.module.ThreadNote;

import java.util.List;

/**
 * 获取帖子列表
 */

public interface ThreadListView extends BaseView {


    void getThreadSuccess(List<ThreadNote> notes);


    void getThreadFaild(String err);

}
