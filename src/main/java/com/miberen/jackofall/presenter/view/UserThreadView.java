/*
 * Receives a user's ThreadNote list on success, or an error message when the request fails.
 */
package com.miberen.jackofall.presenter.view;

import com.miberen.jackofall.module.ThreadNote;

import java.util.List;

/**
 * 获取用户帖子列表
 */

public interface UserThreadView extends BaseView{

    void getUserThreadSuccess(List<ThreadNote> threads);

    void getUserThreadFaild(String err);

}
