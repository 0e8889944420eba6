/*
 * Shows a user's avatar, nickname, shop and a paged list of their threads, with pull-to-refresh
 * and load-more at the bottom. initView reads uid, avatar and name from the intent and prepares
 * the footer, the scroll listener and two presenters. It then requests the shop and calls getData.
 * getData resets pageIndex, creates a fresh list off the main thread, and back on the main thread
 * installs a new adapter and fetches page 0. Each successful page appends rows and advances
 * pageIndex. A sticky EventBus event swaps an edited thread into its row.
 */
package com.miberen.jackofall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberen.jackofall.R;
import com.miberen.jackofall.adapter.ListViewUserCenterAdapter;
import com.miberen.jackofall.base.BaseActivityWithHeader;
import com.miberen.jackofall.eventbus.EventConstant;
import com.miberen.jackofall.eventbus.MessageEvent;
import com.miberen.jackofall.module.PublishMenu;
import com.miberen.jackofall.module.StoreBean;
import com.miberen.jackofall.module.ThreadNote;
import com.miberen.jackofall.presenter.UserStoreByUidPresenter;
import com.miberen.jackofall.presenter.UserThreadListPresenter;
import com.miberen.jackofall.presenter.view.UserStoreByUidView;
import com.miberen.jackofall.presenter.view.UserThreadListView;
import com.miberen.jackofall.utils.ImageUtils;
import com.miberen.jackofall.utils.SPUtils;
import com.miberen.jackofall.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import widget.LoadEnum;

/**
 * 用户个人中心及帖子列表
 */
public class UserCenterActivity extends BaseActivityWithHeader implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_user_face)
    ImageView iv_user_face;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.listview_index)
    ListView listview_index;//列表
    ListViewUserCenterAdapter listViewUserCenterAdapter;

    List<ThreadNote> threadNotes;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private View footer;
    private TextView lvNews_foot_more;
    private ProgressBar lvNews_foot_progress;
    /**
     * True while a next-page request started by scrolling is in flight; both thread callbacks
     * reset it so that a later scroll can ask again.
     */
    private boolean flag;
    @BindView(R.id.rl_store)
    RelativeLayout rl_store;
    @BindView(R.id.tv_store_fanwei)
    TextView tv_store_fanwei;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    /**
     * Stays null until the shop request succeeds; until then, tapping the shop row does nothing.
     */
    StoreBean mStoreBean;
    UserStoreByUidPresenter userStoreByUidPresenter;
    String uid;
    String userface;
    String username;

    /**
     * Shop callbacks: success fills and shows the range and name row, failure hides the row.
     */
    UserStoreByUidView userStoreByUidView = new UserStoreByUidView() {
        @Override
        public void getUserStoreSuccess(StoreBean storeBean) {
            mStoreBean = storeBean;
            tv_store_fanwei.setText("经验范围 :  " + storeBean.getShopfanwei());
            tv_store_name.setText("入驻商铺 :  " + storeBean.getShopname());
            rl_store.setVisibility(View.VISIBLE);
        }

        @Override
        public void getUserStoreFaild(String message) {
            if (rl_store != null) {
                rl_store.setVisibility(View.GONE);
            }
        }
    };

    UserThreadListPresenter userThreadListPresenter;
    UserThreadListView userThreadListView = new UserThreadListView() {
        @Override
        public void getUserThreadSuccess(List<ThreadNote> threadNoteList) {
            // Each thread gets list type 1 and a type name from its matching menu entry. For
            // example, with sub-types ["a","b"] and names ["X","Y"], a thread with sub-type "b" is
            // named "Y". There is no break, so a later duplicate match overwrites an earlier one.
            List<PublishMenu> rows = SPUtils.getMenuType();
            for (int i = 0; i < threadNoteList.size(); i++) {
                ThreadNote temp = threadNoteList.get(i);
                temp.setListType(1);
                for (PublishMenu tempMemu : rows) {
                    if (tempMemu.getFabutype().equals(temp.getFabutype())) {
                        for (int j = 0; j < tempMemu.getFabusmalltype().length; j++) {
                            String smallType = tempMemu.getFabusmalltype()[j];
                            if (smallType.equals(temp.getFabusmalltype())) {
                                temp.setTypeName(tempMemu.getFabusmallname()[j]);
                            }
                        }
                    }
                }
                threadNotes.add(temp);
            }
            flag = false;
            // Advances after every success, even for an empty page, so the next request asks for
            // the following page.
            pageIndex++;
            // A non-empty page leaves the footer spinner showing for the next load; an empty page
            // shows the no-more-data text instead.
            if (threadNoteList != null && threadNoteList.size() != 0) {
                lvNews_foot_progress.setVisibility(View.VISIBLE);
                lvNews_foot_more.setVisibility(android.view.View.INVISIBLE);
                lvNews_foot_more.setText("正在加载");
            } else {
                lvNews_foot_progress.setVisibility(View.INVISIBLE);
                lvNews_foot_more.setVisibility(View.VISIBLE);
                lvNews_foot_more.setText("没有更多数据");
            }
            // A first page that leaves fewer than 4 rows hides the footer entirely; for example, 3
            // rows after page 0 gives pageIndex 1 and hides both footer views.
            if (pageIndex == 1 && threadNotes.size() < 4) {
                lvNews_foot_progress.setVisibility(android.view.View.GONE);
                lvNews_foot_more.setVisibility(android.view.View.GONE);
            }
            UserCenterActivity.this.hideStatusView();
            // With no rows at all, the empty-data status view replaces the list.
            if (threadNotes.size() == 0) {
                UserCenterActivity.this.showStatusView(LoadEnum.DATA);
            }

            listViewUserCenterAdapter.notifyDataSetChanged();
        }

        @Override
        public void getUserThreadFaild(String message) {
            // The next scroll to the bottom asks again; a failed later page leaves the rows in view.
            flag = false;
            if (threadNotes.size() == 0) {
                UserCenterActivity.this.showStatusView(LoadEnum.DATA);
            }
            lvNews_foot_progress.setVisibility(View.GONE);
            lvNews_foot_more.setVisibility(android.view.View.GONE);
        }

        @Override
        public void hideThreadList() {
            lvNews_foot_progress.setVisibility(View.GONE);
            lvNews_foot_more.setVisibility(android.view.View.GONE);
            UserCenterActivity.this.showStatusView(LoadEnum.DATA, "用户已设置隐私");
        }
    };

    public static void start(Context context, String uid, String userface, String username) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("userface", userface);
        intent.putExtra("username", username);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Registers on the default bus, so the sticky-event handler below can run during
        // registration.
        EventBus.getDefault().register(this);
        uid = getIntent().getStringExtra("uid");
        userface = getIntent().getStringExtra("userface");
        username = getIntent().getStringExtra("username");
        setTitle(username);
        // A bundled face image is used when no avatar URL was passed.
        if (StringUtils.isEmpty(userface)) {
            ImageUtils.loadCircleImage(R.mipmap.huazai_face, iv_user_face);
        } else {
            ImageUtils.loadCircleImage(userface, iv_user_face);
        }
        tv_nickname.setText(username);
        initFooter();
        initOnScroll();
        swipeRefreshLayout.setOnRefreshListener(this);
        userStoreByUidPresenter = new UserStoreByUidPresenter(mContext);
        userStoreByUidPresenter.attachView(userStoreByUidView);
        userThreadListPresenter = new UserThreadListPresenter(mContext);
        userThreadListPresenter.attachView(userThreadListView);
        // The shop and thread requests run independently, and each one has its own view callback.
        userStoreByUidPresenter.getUserStoreByUid(uid);
        getData();
    }

    @OnClick(R.id.rl_store)
    public void onStoreClick() {
        if (mStoreBean != null) {
            StoreDetailActivity.start(mContext, mStoreBean);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MesssageEventBus(MessageEvent event) {
        // Only CHANGE_DATA events are acted on; any other type is ignored.
        if (event.type == EventConstant.CHANGE_DATA) {
            int position = event.position;
            ThreadNote threadNote = event.threadNote;
            // Only where this list holds that thread at that position: the sticky event delivered
            // on registration comes before the list, and a detail opened from another list sends
            // that list's position.
            if (threadNotes != null && position < threadNotes.size() && threadNotes.get(position).getId().equals(threadNote.getId())) {
                threadNotes.set(position, threadNote);
                listViewUserCenterAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so a finished activity gets no more events.
        EventBus.getDefault().unregister(this);
    }

    private void getThreadList() {
        // Sends the current page number and a page size of 10 as strings; page 0 is the first
        // page.
        userThreadListPresenter.getUserThreadList(uid, "" + pageIndex, "" + pageSize);
    }

    @Override
    public void onReloadData() {
        getData();
    }

    @Override
    protected void onHeadLeftClick() {
        finish();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_user_center;
    }

    private void getData() {
        // Restarts paging from page 0 and shows the loading view until the handler runs.
        pageIndex = 0;
        showStatusView(LoadEnum.LOADING);
        // The Handler takes the Looper of the calling thread, which is the main thread for
        // initView, onRefresh and onReloadData, so the list views are touched on the UI thread.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                swipeRefreshLayout.setRefreshing(false);
                // A new adapter over the fresh list drops all earlier rows; it exists before
                // getThreadList, so the success callback has an adapter to notify.
                listViewUserCenterAdapter = new ListViewUserCenterAdapter(mContext, threadNotes);
                listview_index.setAdapter(listViewUserCenterAdapter);
                UserCenterActivity.this.hideStatusView();
                getThreadList();
            }
        };

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The empty list is created on the worker thread and the handler is signalled
                // right after, so it builds the adapter over that new list.
                threadNotes = new ArrayList<ThreadNote>();
                handler.sendEmptyMessage(1);
            }
        });
        thread.start();
    }

    private void initFooter() {
        // The footer is added here, before getData sets the adapter; on older Android versions,
        // footers must be added before setAdapter.
        footer = LayoutInflater.from(mContext).inflate(R.layout.listview_footer,
                null);
        lvNews_foot_more = (TextView) footer.findViewById(R.id.listview_foot_more);
        lvNews_foot_progress = (ProgressBar) footer.findViewById(R.id.listview_foot_progress);
        lvNews_foot_more.setText("正在更多");
        listview_index.addFooterView(footer);
    }

    /**
     * Number of the next page to request: 0 after a reset, plus one for each successful page.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    private void initOnScroll() {
        listview_index.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {

                    case OnScrollListener.SCROLL_STATE_IDLE:
                        // 滑到底部时加载下一页
                        if (!flag
                                && listview_index.getLastVisiblePosition() == listview_index
                                .getCount() - 1) {
                            // Blocks repeated requests while one is already pending.
                            flag = true;
                            getThreadList();
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void onRefresh() {
        getData();
    }
}
