/*
 * Shows a paged store list under three fixed header rows. Each page takes two steps: the town code
 * is looked up from AppContext's coordinates, and its success requests one page of stores. getData
 * rebuilds the header rows on a worker thread, then on the main thread installs a fresh adapter
 * and starts page 0. When scrolling stops with the footer in view, the next page starts. The
 * loading and reload flags, with pageDone, keep one page request in flight and hold any reload
 * until it ends. Pull-to-refresh, the reload action, and location and sort events all reload
 * through getData.
 */
package com.miberen.jackofall.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberen.jackofall.R;
import com.miberen.jackofall.adapter.ListViewStoreListAdapter;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.base.BaseFragmentWithHeader;
import com.miberen.jackofall.eventbus.EventConstant;
import com.miberen.jackofall.eventbus.MessageEvent;
import com.miberen.jackofall.module.StoreBean;
import com.miberen.jackofall.presenter.RegonPresenter;
import com.miberen.jackofall.presenter.StoreListPresenter;
import com.miberen.jackofall.presenter.view.RegonView;
import com.miberen.jackofall.presenter.view.StoreListView;
import com.miberen.jackofall.ui.activity.SearchStoreActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import widget.LoadEnum;

public class DiscoverFragment extends BaseFragmentWithHeader implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.listview_index)
    ListView listview_index;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rl_search)
    RelativeLayout rl_search;

    @Override
    public int getlayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void onCreateView() {
        // The subscriber is sticky, so a location or sort event posted earlier is delivered during
        // this register call, before the presenters below exist; the handler skips it, since the
        // getData() below loads the list once.
        EventBus.getDefault().register(this);
        // The footer is added before getData sets any adapter. The scroll check relies on the
        // footer being the list's last item.
        initFooter();
        initOnScroll();
        swipeRefreshLayout.setOnRefreshListener(this);

        storeListPresenter = new StoreListPresenter(mContext);
        storeListPresenter.attachView(storeListView);
        // Both presenters must exist before getData's handler runs. MesssageEventBus treats a null
        // regonPresenter as not ready yet.
        regonPresenter = new RegonPresenter(mContext);
        regonPresenter.attachView(regonView);
        showStatusView(LoadEnum.LOADING);
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @OnClick(R.id.rl_search)
    public void onSearchClick() {
        SearchStoreActivity.start(getActivity());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MesssageEventBus(MessageEvent event) {
        if (regonPresenter == null) {
            return;
        }
        if (event.type == EventConstant.LOCATION || event.type == EventConstant.LOCATION_FAILD) {

            getData();
        }

        // The new request reads the static sorttype only when the town code comes back, so a
        // changed sort applies from page 0.
        if (event.type == EventConstant.CHANGE_SORT) {
            getData();
        }

    }

    /**
     * 获取门店列表
     */
    StoreListPresenter storeListPresenter;
    /**
     * The next page to request. getData resets it to 0, and each kept page adds one.
     */
    int pageIndex = 0;
    int pageSize = 15;
    /**
     * Receives one store page. Both callbacks first call pageDone, which ends the request in
     * flight and drops the result if a reload is waiting. On success, the stores are added after
     * the headers as list type 1 rows.
     */
    StoreListView storeListView = new StoreListView() {

        @Override
        public void getStoreListSuccess(List<StoreBean> shop_list) {
            if (pageDone()) {
                return;
            }
            for (StoreBean temp : shop_list) {
                temp.setListType(1);
                menuBeans.add(temp);
            }
            listViewStoreListAdapter.setMarquue(shop_list);
            listViewStoreListAdapter.notifyDataSetChanged();
            hideStatusView();
            // loading is already false from pageDone. pageIndex advances only when the page is
            // kept.
            loading = false;
            pageIndex++;
            // A non-empty page shows the spinner in the footer. An empty page shows the
            // end-of-list text instead.
            if (shop_list != null && shop_list.size() != 0) {
                lvNews_foot_progress.setVisibility(View.VISIBLE);
                lvNews_foot_more.setVisibility(View.INVISIBLE);
                lvNews_foot_more.setText("正在加载");
            } else {
                lvNews_foot_progress.setVisibility(View.INVISIBLE);
                lvNews_foot_more.setVisibility(View.VISIBLE);
                lvNews_foot_more.setText("没有更多数据");
            }
            // menuBeans holds three header rows, so a size under 4 after the first page means page
            // 0 brought no stores. For example, 0 stores gives size 3 with pageIndex 1, and the
            // footer is then hidden entirely.
            if (pageIndex == 1 && menuBeans.size() < 4) {
                lvNews_foot_progress.setVisibility(View.GONE);
                lvNews_foot_more.setVisibility(View.GONE);
            }
        }

        @Override
        public void getStoreListFaild(String message) {
            if (pageDone()) {
                return;
            }

            showStatusView(LoadEnum.DATA);
        }
    };
    RegonPresenter regonPresenter;
    /**
     * On success, the town code is sent with the current pageIndex, pageSize 15 and sorttype, all
     * as strings. pageDone is left to the store callback.
     */
    RegonView regonView = new RegonView() {
        @Override
        public void getRegonSuccess(String townCode) {

            storeListPresenter.getStoreList(townCode, pageIndex + "", pageSize + "", sorttype);
        }

        @Override
        public void getRegonFaild(String message) {
            // A town-code failure ends the page request the same way a store failure does.
            if (pageDone()) {
                return;
            }

            showStatusView(LoadEnum.DATA);
        }
    };

    @Override
    protected void onHeadLeftClick() {

    }

    @Override
    public void onReloadData() {
        getData();
    }


    /**
     * Only starts the chain; the store request follows in getRegonSuccess.
     */
    private void getStoreList() {
        regonPresenter.getTownCode(AppContext.lat, AppContext.lon);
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
        // Created on the main thread that calls getData, so handleMessage runs there and may touch
        // views.
        Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                swipeRefreshLayout.setRefreshing(false);
                // A new adapter over the freshly built list replaces the old one, so earlier pages
                // disappear. loading stays true until the first page's callback.
                listViewStoreListAdapter = new ListViewStoreListAdapter(getActivity(), menuBeans);


                listview_index.setAdapter(listViewStoreListAdapter);

                getStoreList();
            }


        };
        // Builds the three header rows off the main thread: banner (2), marquee (5) and sort (6),
        // in that order. menuBeans is assigned before the message is sent, so the handler sees the
        // new list.
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                menuBeans = new ArrayList<>();


                StoreBean bannerBean = new StoreBean();
                bannerBean.setListType(2);


                StoreBean storeBean = new StoreBean();
                storeBean.setListType(1);

                StoreBean sortBean = new StoreBean();
                sortBean.setListType(6);
                StoreBean marqueeBean = new StoreBean();
                marqueeBean.setListType(5);
                menuBeans.add(bannerBean);
                menuBeans.add(marqueeBean);
                menuBeans.add(sortBean);
                handler.sendEmptyMessage(1);

            }
        });
        t.start();

    }

    /**
     * listview刷新
     */
    @Override
    public void onRefresh() {
        getData();
    }

    private View footer;
    private TextView lvNews_foot_more;
    private ProgressBar lvNews_foot_progress;
    ListViewStoreListAdapter listViewStoreListAdapter;
    /**
     * Rows shown by the adapter: the three header rows, then stores in page order. Replaced on
     * each getData.
     */
    List<StoreBean> menuBeans;

    private void initFooter() {
        //实例化foot
        footer = LayoutInflater.from(mContext).inflate(
                R.layout.listview_footer, null);

        lvNews_foot_more = (TextView) footer
                .findViewById(R.id.listview_foot_more);
        lvNews_foot_progress = (ProgressBar) footer
                .findViewById(R.id.listview_foot_progress);
        lvNews_foot_more.setText("正在更多");
        listview_index.addFooterView(footer);
    }

    /**
     * 添加监听
     */
    private void initOnScroll() {
        listview_index.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    //滚动停止后
                    case SCROLL_STATE_IDLE:
                        // getCount includes the footer, so this holds when the footer is the last
                        // visible row. The loading flag set here is cleared by pageDone in a
                        // callback.
                        if (!loading && listview_index.getLastVisiblePosition() == listview_index.getCount() - 1) {
                            loading = true;

                            // Same chain as getStoreList, with pageIndex left at the next page.
                            regonPresenter.getTownCode(AppContext.lat, AppContext.lon);

                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });

    }

    /**
     * True from the start of a load until a callback calls pageDone. getData and the scroll check
     * both wait on it.
     */
    private boolean loading;
    /** A reload asked for while a page request was in flight. */
    private boolean reload;

    /**
     * Ends the page request in flight. A reload asked for meanwhile starts now, and true tells the
     * caller to drop what the request brought.
     */
    private boolean pageDone() {
        loading = false;
        if (!reload) {
            return false;
        }
        reload = false;
        getData();
        return true;
    }

    /**
     * The sort argument of every store request, read as each request is sent.
     */
    public static String sorttype = "1";

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
