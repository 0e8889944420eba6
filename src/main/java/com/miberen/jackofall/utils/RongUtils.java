/*
 * Sets up RongIM chat for the saved account and keeps the unread count in step. init must run
 * first: it stores the context and registers the unread listener, and connectServer returns at
 * once while the context is still unset. connectServer asks the server for a chat token through
 * RongSettingPresenter. It then sets the current user from the saved Account and connects; every
 * failure is only logged. Unread changes are written to SPUtils and posted as sticky events, so a
 * subscriber that registers later still gets the latest count.
 */
package com.miberen.jackofall.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.miberen.jackofall.eventbus.EventConstant;
import com.miberen.jackofall.eventbus.MessageEvent;
import com.miberen.jackofall.module.Account;
import com.miberen.jackofall.presenter.RongSettingPresenter;
import com.miberen.jackofall.presenter.view.RongSettingView;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/**
 * Chat (RongIM) set-up for the signed-in account; the chat token comes from the server. Changes of
 * the unread count are saved and posted as UNREAD_MESSAGE_CHANGE.
 */
public class RongUtils {

    /**
     * Set only by init; connectServer reads it to tell whether init has run.
     */
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
        RongIM.init(context);
        // The 圈子 tab badge shows the unread total (MainActivity reads it back at start).
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new RongIM.OnReceiveUnreadCountChangedListener() {
            @Override
            public void onMessageIncreased(int count) {
                // The count is stored before posting, so SPUtils.getUnreadCount already holds the
                // new total when subscribers receive the event.
                SPUtils.setUnreadCount(count);
                EventBus.getDefault().postSticky(new MessageEvent(String.valueOf(count), EventConstant.UNREAD_MESSAGE_CHANGE));
            }
        });
    }

    /**
     * Does nothing before init or while signed out.
     */
    public static void connectServer() {
        // Read before the checks and kept final so the callback below can use it. The user info
        // therefore reflects the account as it was when connectServer was called.
        final Account account = SPUtils.getUserInfo();
        if (mContext == null || account == null) {
            return;
        }
        RongSettingPresenter presenter = new RongSettingPresenter(mContext);
        presenter.attachView(new RongSettingView() {
            @Override
            public void getSettingSuccess(String token) {
                // The current user's uid, nickname and avatar come from the saved account and are
                // set before connecting.
                RongIM.getInstance().setCurrentUserInfo(userInfo(account.getUid(), account.getNickname(), account.getAvatar()));
                RongIM.connect(token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String userId) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // Connection failures are only logged: nothing retries, and no caller is
                        // told.
                        Log.w("RongUtils", "connect: " + errorCode);
                    }

                    @Override
                    public void onTokenIncorrect() {
                        Log.w("RongUtils", "connect: token incorrect");
                    }
                });
            }

            @Override
            public void getSettingFaild(String err) {
                Log.w("RongUtils", "chat token: " + err);
            }
        });
        // The request is sent only after attachView, so the callbacks above are already in place
        // when the answer comes.
        presenter.getRongSetting();
    }

    public static void disConnect() {
        RongIM.getInstance().disconnect();
    }

    public static void setOtherUserInfo(String uid, String name, String avatar) {
        // Replaces RongIM's cached info for this uid, so chat screens show this name and avatar
        // for the other user.
        RongIM.getInstance().refreshUserInfoCache(userInfo(uid, name, avatar));
    }

    public static void startChatActivity(Context context, String targetId, String title) {
        RongIM.getInstance().startPrivateChat(context, targetId, title);
    }

    private static UserInfo userInfo(String uid, String name, String avatar) {
        // A null or blank avatar gives a null portrait URI instead of a Uri parsed from empty
        // text.
        return new UserInfo(uid, name, StringUtils.isEmpty(avatar) ? null : Uri.parse(avatar));
    }
}
