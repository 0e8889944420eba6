/*
 * Shows one category of posted threads as a paged list under an area selector row, with
 * pull-to-refresh and load-more on scroll. getData resets to page 0 and builds a list holding only
 * the selector row on a worker thread. On the main thread it then sets a fresh adapter and asks
 * RegonPresenter for a town code from AppContext.lat/lon. getRegonSuccess passes that code, with
 * locationLevel and pageIndex, to ThreadListPresenter, whose results land in threadListView and
 * are appended to menuBeans. The loading and reload flags, cleared through pageDone, keep one page
 * request in flight at a time and hold a reload until it ends.
 */
package com.miberen.jackofall.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.miberen.jackofall.R;
import com.miberen.jackofall.adapter.ListViewLiveCourseAdapter;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.base.BaseFragment;
import com.miberen.jackofall.module.PublishMenu;
import com.miberen.jackofall.module.ThreadNote;
import com.miberen.jackofall.presenter.RegonPresenter;
import com.miberen.jackofall.presenter.ThreadListPresenter;
import com.miberen.jackofall.presenter.view.RegonView;
import com.miberen.jackofall.presenter.view.ThreadListView;
import com.miberen.jackofall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import widget.LoadEnum;

public class ThreadClassifyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Toast text for the adapter's area-select callback, indexed by the position it reports, so
     * that position must be 0 to 3.
     */
    private static final String[] CHANNELS = new String[]{"　全市　", "　区县　", "乡镇/街道", "　村　"};
    @BindView(R.id.listview_index)
    ListView listview_index;
    /**
     * Sent as the level argument of each thread request; the area buttons set it to "1", "0" or
     * "2", with street and village both using "2".
     */
    private String locationLevel = "1";
    /**
     * 数据开始index
     **/
    private int pageIndex = 0;
    /**
     * 每页数据量
     **/
    private int pageSize = 10;
    /**
     * Handed to each new adapter; the values 1 to 4 follow the four area buttons, from whole city
     * down to village.
     */
    private int areaIndex = 1;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    RegonPresenter regonPresenter;
    ThreadListPresenter threadListPresenter;
    List<ThreadNote> menuBeans;
    ListViewLiveCourseAdapter listViewLiveCourseAdapter;
    /**
     * Category codes read once from the fragment arguments and sent unchanged with every page
     * request.
     */
    String fabuType;
    String fabuSmallType;
    @Override
    protected void onCreateView() {
        // The fragment expects arguments carrying the keys "fabutype" and "fabusmalltype".
        fabuType = getArguments().getString("fabutype");
        fabuSmallType = getArguments().getString("fabusmalltype");
        showStatusView(LoadEnum.LOADING);
        // The footer is added here, before getData's handler sets any adapter; older Android
        // releases accept footer views only before setAdapter.
        initFooter();
        initOnScroll();
        swipeRefreshLayout.setOnRefreshListener(this);
        threadListPresenter = new ThreadListPresenter(mContext);
        threadListPresenter.attachView(threadListView);
        regonPresenter = new RegonPresenter(mContext);
        regonPresenter.attachView(regonView);
        // Both presenters are attached first because the load started here ends in calls into both
        // of them.
        getData();
    }

    private void getData() {
        // A page request in flight would add its rows to the new list, so the reload waits for
        // it to end (pageDone).
        if (loading) {
            reload = true;
            return;
        }
        loading = true;
        pageIndex = 0;
        // Created on the main thread, so handleMessage runs there and may touch views once the
        // worker posts its message.
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                swipeRefreshLayout.setRefreshing(false);
                // A new adapter over the fresh menuBeans list on every reload drops the old rows
                // and applies the current areaIndex.
                listViewLiveCourseAdapter = new ListViewLiveCourseAdapter(getActivity(), menuBeans);
                listViewLiveCourseAdapter.setAreaIndex(areaIndex);
                listview_index.setAdapter(listViewLiveCourseAdapter);
                listViewLiveCourseAdapter.setOnAddressSelect(new ListViewLiveCourseAdapter.onAddressSelect() {
                    @Override
                    public void onSelet(int position) {
                        Toast.makeText(getContext(), CHANNELS[position], Toast.LENGTH_SHORT).show();
                    }
                });
                listViewLiveCourseAdapter.setOnAreaClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getData only starts a worker thread, and the adapter that reads
                        // areaIndex and the town-code request that reads locationLevel both run in
                        // a later message, so the values set below are already in place when they
                        // are read.
                        getData();
                        switch (v.getId()) {
                            case R.id.tv_quanshi:
                                locationLevel = "1";
                                areaIndex = 1;
                                break;
                            case R.id.tv_quxian:
                                locationLevel = "0";
                                areaIndex = 2;
                                break;
                            case R.id.tv_jiedao:
                                locationLevel = "2";
                                areaIndex = 3;
                                break;
                            case R.id.tv_cun:
                                locationLevel = "2";
                                areaIndex = 4;
                                break;

                        }
                    }
                });
                hideStatusView();
                // Starts page 0: town code first, then the thread list from getRegonSuccess.
                getThreadList();
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The row with list type 4 is the area selector and stays at position 0; loaded
                // threads get type 1 and follow it.
                menuBeans = new ArrayList<ThreadNote>();

                ThreadNote areaBean = new ThreadNote();
                areaBean.setListType(4);
                menuBeans.add(areaBean);
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    ThreadListView threadListView = new ThreadListView() {
        @Override
        public void getThreadSuccess(List<ThreadNote> threadNoteList) {
            if (pageDone()) {
                return;
            }
            // Each note's typeName comes from the stored menu whose fabutype matches, taking the
            // fabusmallname at the same index as the matching fabusmalltype; a small type found at
            // index 2 takes the name at index 2.
            List<PublishMenu> rows = SPUtils.getMenuType();
            for (int i = 0; i < threadNoteList.size(); i++) {
                ThreadNote temp = threadNoteList.get(i);
                temp.setListType(1);
                for (PublishMenu tempMemu : rows) {
                    if (tempMemu.getFabutype().equals(temp.getFabutype())) {
                        for (int k = 0; k < tempMemu.getFabusmalltype().length; k++) {
                            String smallType = tempMemu.getFabusmalltype()[k];
                            if (smallType.equals(temp.getFabusmalltype())) {
                                temp.setTypeName(tempMemu.getFabusmallname()[k]);
                            }
                        }
                    }
                }
                menuBeans.add(temp);
            }
            loading = false;
            // Counts pages received, and the next scroll request sends this value, so the first
            // load asks for page 0 and the next for page 1.
            pageIndex++;
            if (threadNoteList == null || threadNoteList.size() == 0) {
                lvNews_foot_progress.setVisibility(View.INVISIBLE);
                lvNews_foot_more.setVisibility(View.VISIBLE);
                lvNews_foot_more.setText("没有更多数据");
            } else {
                lvNews_foot_progress.setVisibility(View.VISIBLE);
                lvNews_foot_more.setVisibility(View.INVISIBLE);
                lvNews_foot_more.setText("正在加载");
            }
            // A first page of at most two notes, with the selector row making 3 rows, leaves
            // nothing to scroll, so the footer is hidden.
            if (pageIndex == 1 && menuBeans.size() < 4) {
                lvNews_foot_progress.setVisibility(View.GONE);
                lvNews_foot_more.setVisibility(View.GONE);
            }

            if (menuBeans.size() == 0) {
                showStatusView(LoadEnum.DATA);
            }
            listViewLiveCourseAdapter.notifyDataSetChanged();
        }

        @Override
        public void getThreadFaild(String msg) {
            if (pageDone()) {
                return;
            }
            showStatusView(LoadEnum.DATA);
        }
    };
    RegonView regonView = new RegonView() {
        @Override
        public void getRegonSuccess(String townCode) {

            // Serves both the first page and load-more; pageIndex and pageSize are sent as
            // strings.
            threadListPresenter.getThreadList(locationLevel, townCode, pageIndex + "", pageSize + "", fabuType,fabuSmallType);

        }

        @Override
        public void getRegonFaild(String msg) {
            // A pending reload takes over here instead of the failure view.
            if (pageDone()) {
                return;
            }
            showStatusView(LoadEnum.DATA);
        }
    };

    private void getThreadList() {
        regonPresenter.getTownCode(AppContext.lat, AppContext.lon);
    }

    private View footer;
    private TextView lvNews_foot_more;
    private ProgressBar lvNews_foot_progress;

    private void initFooter() {
        footer = LayoutInflater.from(mContext).inflate(R.layout.listview_footer, null);
        lvNews_foot_more = (TextView) footer.findViewById(R.id.listview_foot_more);
        lvNews_foot_progress = (ProgressBar) footer.findViewById(R.id.listview_foot_progress);
        lvNews_foot_more.setText("正在更多");
        listview_index.addFooterView(footer);
    }

    @Override
    public void onReloadData() {
        getData();
    }

    @Override
    public int getlayoutId() {
        return R.layout.fragment_classify;
    }

    /**
     * True while a page request is pending. getData and the scroll listener set it, and pageDone
     * clears it.
     */
    private boolean loading;
    /** A reload asked for while a page request was in flight. */
    private boolean reload;

    /**
     * Ends the page request in flight. A reload asked for meanwhile starts now, and true tells the
     * caller to drop what the request brought.
     */
    private boolean pageDone() {
        // Cleared first so that the getData call below is not itself deferred by the loading
        // check.
        loading = false;
        if (!reload) {
            return false;
        }
        reload = false;
        getData();
        return true;
    }

    private void initOnScroll() {
        listview_index.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当滚动到最后一行
                    case OnScrollListener.SCROLL_STATE_IDLE:
                        if (!loading) {
                            // getCount includes the footer, so this fires when scrolling stops
                            // with the footer row visible; the loading check keeps a second
                            // request from starting before the page returns.
                            if (listview_index.getLastVisiblePosition() == listview_index
                                    .getCount() - 1) {
                                loading = true;
                                // Skips getData, so new rows are appended to the current list at
                                // the current pageIndex.
                                regonPresenter.getTownCode(AppContext.lat, AppContext.lon);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });

    }

    @Override
    public void onRefresh() {
        // The spinner is stopped by getData's handler once the new adapter is set.
        getData();
    }
}
