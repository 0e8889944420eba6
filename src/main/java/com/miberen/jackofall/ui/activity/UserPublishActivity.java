/*
 * Lists the current user's published threads, with pull-to-refresh and a header share button.
 * initView creates four presenters, attaches views to three of them, and loads through
 * getThreadData, which shows a loading status and asks UserThreadPresenter for the threads. On
 * success each thread gets its category name from the stored menu types, and a new adapter
 * receives the push, refresh and finish-share presenters so rows can act on their own thread.
 * After a successful push or refresh from a row the list reloads; after a failure the adapter's
 * share dialog opens again. The header share opens Umeng's share board, and onActivityResult
 * forwards results to UMShareAPI.
 */
package com.miberen.jackofall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.miberen.jackofall.R;
import com.miberen.jackofall.api.URLs;
import com.miberen.jackofall.adapter.ListViewPublishAdapter;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.base.BaseActivityWithHeader;
import com.miberen.jackofall.module.PublishMenu;
import com.miberen.jackofall.module.ThreadNote;
import com.miberen.jackofall.presenter.FinishSharePresenter;
import com.miberen.jackofall.presenter.PushThreadPresenter;
import com.miberen.jackofall.presenter.RefThreadPresenter;
import com.miberen.jackofall.presenter.UserThreadPresenter;
import com.miberen.jackofall.presenter.view.PushThreadView;
import com.miberen.jackofall.presenter.view.RefThreadView;
import com.miberen.jackofall.presenter.view.UserThreadView;
import com.miberen.jackofall.utils.SPUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import widget.LoadEnum;

public class UserPublishActivity extends BaseActivityWithHeader implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.listview_publish)
    ListView listview_publish;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    ListViewPublishAdapter listViewPublishAdapter;
    /**
     * Starts empty so the failure callback can check its size before any load has succeeded.
     */
    List<ThreadNote> threadNoteLists = new ArrayList<>();

    UserThreadPresenter userThreadPresenter;
    PushThreadPresenter pushThreadPresenter;
    RefThreadPresenter refThreadPresenter;
    FinishSharePresenter finishSharePresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserPublishActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        setTitle("我的发布");
        setRightText("分享");

        swipeRefreshLayout.setOnRefreshListener(this);
        userThreadPresenter = new UserThreadPresenter(mContext);
        userThreadPresenter.attachView(userThreadView);
        pushThreadPresenter = new PushThreadPresenter(mContext);
        pushThreadPresenter.attachView(pushThreadView);
        refThreadPresenter = new RefThreadPresenter(mContext);
        refThreadPresenter.attachView(refThreadView);
        // This presenter gets no view attached; it is only handed to each adapter built below.
        finishSharePresenter = new FinishSharePresenter(mContext);
        getThreadData();
    }

    UserThreadView userThreadView = new UserThreadView() {
        @Override
        public void getUserThreadSuccess(List<ThreadNote> threadNoteList) {
            // The category name, which a row's share sends as its label, as the other thread lists find it.
            List<PublishMenu> rows = SPUtils.getMenuType();
            for (ThreadNote temp : threadNoteList) {
                for (PublishMenu tempMemu : rows) {
                    // The name is found by position in the menu's parallel arrays. Example: a menu
                    // with fabutype "2", small types ["a","b"] and names ["X","Y"], and a thread
                    // with type "2" and small type "b", gives j=1, so typeName becomes "Y". With
                    // no match, typeName stays unset; if several menus match, the last one wins.
                    int j = Arrays.asList(tempMemu.getFabusmalltype()).indexOf(temp.getFabusmalltype());
                    if (tempMemu.getFabutype().equals(temp.getFabutype()) && j >= 0) {
                        temp.setTypeName(tempMemu.getFabusmallname()[j]);
                    }
                }
            }
            // The list is replaced, not merged, and a new adapter is built on every successful
            // load, instead of notifying the old one.
            UserPublishActivity.this.threadNoteLists = threadNoteList;
            listViewPublishAdapter = new ListViewPublishAdapter(mContext, threadNoteLists);
            listViewPublishAdapter.initPresenter(pushThreadPresenter, refThreadPresenter, finishSharePresenter);
            listview_publish.setAdapter(listViewPublishAdapter);
            // Ends the refresh spinner whether the load came from a pull, a reload or a row
            // action.
            swipeRefreshLayout.setRefreshing(false);
            UserPublishActivity.this.hideStatusView();
        }

        @Override
        public void getUserThreadFaild(String message) {
            UserPublishActivity.this.hideStatusView();
            swipeRefreshLayout.setRefreshing(false);
            // A failed reload leaves the rows already shown in view.
            if (threadNoteLists.size() == 0) {
                showStatusView(LoadEnum.DATA);
            }
        }
    };
    RefThreadView refThreadView = new RefThreadView() {
        @Override
        public void refThreadSuccess() {
            getThreadData();
        }

        // On both failure paths the row's share dialog opens again, so the user can retry from the
        // same place.
        @Override
        public void refThreadFaild() {
            listViewPublishAdapter.showShareDialog();
        }
    };
    PushThreadView pushThreadView = new PushThreadView() {
        @Override
        public void pushThreadSuccess() {
            getThreadData();
        }

        @Override
        public void pushThreadFaild(String message) {
            listViewPublishAdapter.showShareDialog();
        }
    };

    @Override
    protected void onHeadRightClick() {
        super.onHeadRightClick();
        UMWeb web = new UMWeb(URLs.URL_SHARE_APP);
        // The title includes AppContext.township as it stands when the button is pressed.
        web.setTitle("城镇百事通" + AppContext.township + "人最大的信息交流平台，让您的生活更便捷。");            //标题
        web.setThumb(new UMImage(mContext, R.mipmap.app_logo));     //缩略图
        web.setDescription("寻人寻物，求购出售，顺风车带货，苗木，各类信息免费发布，省时省钱还省心，让您的生活更便捷。");      //描述
        // Only the two WEIXIN targets are offered on the share board.
        new ShareAction(mContext).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();

    }

    /**
     * Every callback is empty, so the outcome of the header share changes nothing on this screen.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    private void getThreadData() {
        showStatusView(LoadEnum.LOADING);
        // Every initial load, pull-to-refresh, reload and post-action reload passes these same two
        // arguments.
        userThreadPresenter.getUserThread("0", "70");
    }

    @Override
    protected void onHeadLeftClick() {
        finish();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.acitivity_user_publish;
    }

    @Override
    public void onReloadData() {
        getThreadData();

    }

    @Override
    public void onRefresh() {
        getThreadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results come back through this activity result, so they must be forwarded to
        // UMShareAPI for Umeng to finish the share.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }
}
