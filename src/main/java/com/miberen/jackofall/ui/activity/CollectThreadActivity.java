/*
 * Lists the user's collected threads one page at a time. getData resets paging, then goes through
 * a worker thread to a main-thread Handler that installs a fresh adapter over a new list and
 * requests the first page from CollectListPresenter. getCollectListSuccess labels each returned
 * ThreadNote with a type name from the cached menu types, appends it and advances the page.
 * Pull-to-refresh, reload and the first load all go through getData. An idle scroll to the end of
 * the list asks for the next page, and flag blocks a second request until a reply arrives. A
 * sticky EventBus subscription swaps edited threads into the list.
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.miberen.jackofall.R;
import com.miberen.jackofall.adapter.ListViewCollectThreadAdapter;
import com.miberen.jackofall.base.BaseActivityWithHeader;
import com.miberen.jackofall.eventbus.EventConstant;
import com.miberen.jackofall.eventbus.MessageEvent;
import com.miberen.jackofall.module.PublishMenu;
import com.miberen.jackofall.module.ThreadNote;
import com.miberen.jackofall.presenter.CollectListPresenter;
import com.miberen.jackofall.presenter.view.CollectListView;
import com.miberen.jackofall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import widget.LoadEnum;

public class CollectThreadActivity extends BaseActivityWithHeader implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.listview_index)
    ListView listview_index;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    CollectListPresenter collectListPresenter;
    ListViewCollectThreadAdapter listViewCollectThreadAdapter;
    /**
     * Backing list of the adapter; getData swaps in a new list, and the Handler then builds a new
     * adapter over it.
     */
    List<ThreadNote> threadNotes = new ArrayList<>();
    /**
     * pageIndex counts the pages received and is sent as the page number, so the first request
     * asks for page 0 with 10 rows.
     */
    private int pageIndex = 0, pageSize = 10;
    /**
     * True while a next-page request is outstanding; it is set by the scroll listener and cleared
     * by either presenter callback.
     */
    private boolean flag;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CollectThreadActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle("我的收藏");
        // The loading state stays until the Handler hides it.
        showStatusView(LoadEnum.LOADING);
        initFooter();
        initOnScroll();
        swipeRefreshLayout.setOnRefreshListener(this);
        EventBus.getDefault().register(this);
        collectListPresenter = new CollectListPresenter(mContext);
        collectListPresenter.attachView(collectListView);
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MesssageEventBus(MessageEvent event) {
        if (event.type == EventConstant.CHANGE_DATA) {
            int position = event.position;
            ThreadNote threadNote = event.threadNote;
            // Replaces the item in place, only where this list holds that thread at that position:
            // the sticky event delivered on registration comes before the list, and a detail
            // opened from another list sends that list's position.
            if (position < threadNotes.size() && threadNotes.get(position).getId().equals(threadNote.getId())) {
                threadNotes.set(position, threadNote);
                listViewCollectThreadAdapter.notifyDataSetChanged();
            }
        }
    }

    private void getThreadList() {
        // Paging values go to the presenter as strings, for example "0" and "10" for the first
        // request.
        collectListPresenter.getCollectList("" + pageIndex, "" + pageSize);
    }

    private void getData() {
        // Starting over drops the earlier rows: page 0 and a new list, which the Handler hands to
        // a new adapter.
        pageIndex = 0;
        threadNotes = new ArrayList<>();
        // Created on the main thread, so handleMessage runs there even though the message is sent
        // from the worker thread below.
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                swipeRefreshLayout.setRefreshing(false);
                // 设置listview数据适配器
                listViewCollectThreadAdapter = new ListViewCollectThreadAdapter(CollectThreadActivity.this, threadNotes);
                listview_index.setAdapter(listViewCollectThreadAdapter);
                hideStatusView();
                // The request goes out only after the adapter exists, because
                // getCollectListSuccess calls notifyDataSetChanged on it.
                getThreadList();
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker only posts the message, so the adapter swap happens in a later
                // main-thread pass.
                handler.sendEmptyMessage(1);
            }
        }).start();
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
        return R.layout.activity_collect_thread;
    }

    @Override
    public void onRefresh() {
        getData();
    }

    private void initOnScroll() {

        listview_index.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


                switch (scrollState) {
                    // 当滚动状态改变时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                        // The count includes the footer: with 10 rows plus the footer, getCount()
                        // is 11 and position 10 must be visible.
                        if (!flag && listview_index.getLastVisiblePosition() == listview_index.getCount() - 1) {// 滚动到底部了

                            flag = true;

                            getThreadList();

                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }


    private View footer;
    private TextView lvNews_foot_more;
    private ProgressBar lvNews_foot_progress;


    private void initFooter() {
        footer = LayoutInflater.from(mContext).inflate(R.layout.listview_footer, null);
        lvNews_foot_more = (TextView) footer.findViewById(R.id.listview_foot_more);
        lvNews_foot_progress = (ProgressBar) footer.findViewById(R.id.listview_foot_progress);
        lvNews_foot_more.setText("正在更多");
        // Added before any adapter is set, which ListView requires on older platform versions.
        listview_index.addFooterView(footer);// 设置列表底部视图
    }


    CollectListView collectListView = new CollectListView() {
        @Override
        public void getCollectListSuccess(List<ThreadNote> threadNoteList) {

            // Each row gets listType 1 and, where its fabutype and fabusmalltype match a cached
            // menu entry, the name at the same index: fabusmalltype[j] pairs with
            // fabusmallname[j].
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

            // Allows the next scroll to the bottom to load again, and pageIndex now names the page
            // to ask for next.
            flag = false;
            pageIndex++;
            // A non-empty page shows the spinner in expectation of more, and an empty one shows
            // the no-more-data text.
            if (threadNoteList != null && threadNoteList.size() != 0) {
                lvNews_foot_progress.setVisibility(View.VISIBLE);
                lvNews_foot_more.setVisibility(View.INVISIBLE);
                lvNews_foot_more.setText("正在加载");
            } else {
                lvNews_foot_progress.setVisibility(View.INVISIBLE);
                lvNews_foot_more.setVisibility(View.VISIBLE);
                lvNews_foot_more.setText("没有更多数据");
            }
            // Hides the footer when the whole list is short: a first page of 3 rows leaves
            // pageIndex 1 and size 3, so both footer views go GONE.
            if (pageIndex == 1 && threadNotes.size() < 4) {
                lvNews_foot_progress.setVisibility(View.GONE);
                lvNews_foot_more.setVisibility(View.GONE);
            }

            if (threadNotes.size() == 0) {
                //空数据
                showStatusView(LoadEnum.DATA);
            }

            // Refreshes the rows appended above.
            listViewCollectThreadAdapter.notifyDataSetChanged();
        }

        @Override
        public void getCollectListFaild(String message) {
            // The next scroll to the bottom asks again. A failed first page shows the same
            // empty-data state as an empty result; a failed later page leaves the rows in view.
            flag = false;
            if (threadNotes.size() == 0) {
                showStatusView(LoadEnum.DATA);
            }
        }

    };


}
