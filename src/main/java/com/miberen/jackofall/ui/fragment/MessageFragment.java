/*
 * Chat list tab. When the user is logged in, each onResume, and each time the tab is shown again,
 * puts a fresh conversation list fragment into the container; otherwise a login status view is
 * shown. After resuming it also fetches the conversation list. For each conversation it loads the
 * other party's profile on a background thread and passes the name and avatar to RongUtils on the
 * thread that called getUserInfoById. onReloadData sends a logged-out user to the login screen.
 */
package com.miberen.jackofall.ui.fragment;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miberen.jackofall.R;
import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.base.BaseFragmentWithHeader;
import com.miberen.jackofall.module.Account;
import com.miberen.jackofall.ui.activity.LoginActivity;
import com.miberen.jackofall.utils.RongUtils;
import com.miberen.jackofall.utils.SPUtils;
import com.miberen.jackofall.utils.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import widget.LoadEnum;

public class MessageFragment extends BaseFragmentWithHeader {
    /**
     * Holds the list fragment placed by the most recent logged-in onResume.
     */
    ConversationListFragment fragment;

    @Override
    public int getlayoutId() {
        return R.layout.fragment_message;
    }


    @Override
    protected void onCreateView() {
        setTitle("圈子");
        hiddenLeftIcon();

    }

    @Override
    public void onReloadData() {
        // Acts only when logged out; a logged-in user needs no reload here.
        if (!SPUtils.isLogin()){
            LoginActivity.start(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SPUtils.isLogin()){
            hideStatusView();
            // The activity's fragment manager is used, so the list replaces whatever sits in
            // R.id.container, and a new instance is built on every resume.
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            fragment= initConversationListFragment();
            ft.replace(R.id.container, fragment);
            ft.commit();
        }else {
            showStatusView(LoadEnum.LOGIN);
        }
        // ref runs in both branches; its callback does nothing when no account info is stored.
        ref();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only showing the tab rebuilds the list, and unlike onResume this path does not check
        // login.
        if (!hidden){
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment fragment = initConversationListFragment();
            ft.replace(R.id.container, fragment);
            ft.commit();
        }

    }
    @Override
    protected void onHeadLeftClick() {

    }
    private ConversationListFragment initConversationListFragment(){
        ConversationListFragment listFragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                .build();
        listFragment.setUri(uri);
        return listFragment;
    }
    private void ref(){
        // The callback may arrive later. Each conversation starts one profile request, so n
        // conversations start n threads.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                Account account = SPUtils.getUserInfo();
                if (account!=null){
                    String userid = account.getUid();
                    if (conversations !=null){
                        for (Conversation temp : conversations) {
                            // If the stored user sent the conversation's last message, the other
                            // party is the target; otherwise it is the sender.
                            if (temp.getSenderUserId().equals(userid)) {
                                String targetId = temp.getTargetId();
                              getUserInfoById(targetId);

                            } else {
                                String sendId = temp.getSenderUserId();
                                getUserInfoById(sendId);
                            }

                        }
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

    }
    private void getUserInfoById(final String userid){

        // Created on the calling thread, so the result is handled on that thread's looper. Only
        // what == 1 with a non-null account leads to an update; -1 is ignored.
        final Handler handler = new Handler(){
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                if (msg.what==1){
                    Account account = (Account) msg.obj;
                    if (account !=null){
                        RongUtils.setOtherUserInfo(account.getUid(),account.getNickname(),account.getAvatar());
                    }
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                // The TreeMap keeps parameters sorted by key; here it holds a single userID entry.
                Map<String, String> params = new TreeMap<>();
                params.put("userID", userid);
                try {
                    String result = ApiHelper.getUserInfoById(params);
                    if (!StringUtils.isEmpty(result)) {
                        // Expects a data object with name, userID and portrait keys; any exception
                        // from the request or parsing sets what to -1.
                        JSONObject jsonObject = JSON.parseObject(result).getJSONObject("data");
                        Account account = new Account();
                        account.setNickname(jsonObject.getString("name"));
                        account.setUid(jsonObject.getString("userID"));
                        account.setAvatar(jsonObject.getString("portrait"));
                        message.what = 1;
                        message.obj = account;
                    } else {
                        message.what = -1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = -1;
                }
                // A message is sent on every path, success or failure, so the handler always gets
                // exactly one.
                handler.sendMessage(message);
            }
        }).start();
    }


}
