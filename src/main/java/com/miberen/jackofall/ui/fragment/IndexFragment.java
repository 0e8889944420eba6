/*
 * Shows the home feed: four fixed header rows, hot stores handed to the adapter, and paged posts
 * below. Each page runs a three-step chain. The town code is looked up from AppContext's
 * coordinates; its success fetches three hot stores; either outcome of that fetch requests one
 * page of posts for the chosen area level. getData rebuilds the header rows on a worker thread and
 * installs a fresh adapter before page 0. The loading and reload flags, with pageDone, keep one
 * page request in flight. EventBus events reload the feed, offer a location switch, or replace one
 * post row.
 */
package com.miberen.jackofall.ui.fragment;

import android.app.Dialog;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberen.jackofall.R;
import com.miberen.jackofall.adapter.ListViewLiveCourseAdapter;
import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.base.BaseFragment;
import com.miberen.jackofall.eventbus.EventConstant;
import com.miberen.jackofall.eventbus.MessageEvent;
import com.miberen.jackofall.module.PublishMenu;
import com.miberen.jackofall.module.StoreBean;
import com.miberen.jackofall.module.ThreadNote;
import com.miberen.jackofall.presenter.RegonPresenter;
import com.miberen.jackofall.presenter.StoreListPresenter;
import com.miberen.jackofall.presenter.ThreadListPresenter;
import com.miberen.jackofall.presenter.view.RegonView;
import com.miberen.jackofall.presenter.view.StoreListView;
import com.miberen.jackofall.presenter.view.ThreadListView;
import com.miberen.jackofall.ui.activity.InputTipsActivity;
import com.miberen.jackofall.utils.LocationUtils;
import com.miberen.jackofall.utils.NotifyLocation;
import com.miberen.jackofall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import widget.LoadEnum;
import widget.TzAlertDialog;

public class IndexFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
    @BindView(R.id.txt_header_title)
    TextView txt_header_title;
    @BindView(R.id.listview_index)
    ListView listview_index;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The area level sent with each post request. The area buttons set it together with areaIndex;
     * both start at the first button's values ("1" and 1).
     */
    private String locationLevel = "1";

    @Override
    protected void onCreateView() {

        // The location event handler sets this title again after a location change.
        txt_header_title.setText(AppContext.district + "-" + AppContext.township);
        initFooter();
        initOnScroll();
        swipeRefreshLayout.setOnRefreshListener(this);
        // Sticky events are delivered during this call. Each branch of the handler either defers
        // its presenter use to a later message or, for CHANGE_DATA, checks menuBeans first.
        EventBus.getDefault().register(this);

        // The notify key is set to "1" by the login, logout and location events and by an accepted
        // switch below. While the key is empty, NotifyLocation is started here.
        String flag = SPUtils.get("notify");
        if (flag.length() == 0) {
            NotifyLocation notifyLocation = new NotifyLocation(mContext);
            notifyLocation.startLocation();
        }

        threadListPresenter = new ThreadListPresenter(mContext);
        threadListPresenter.attachView(threadListView);
        regonPresenter = new RegonPresenter(mContext);
        regonPresenter.attachView(regonView);
        showStatusView(LoadEnum.LOADING);

        // getData() runs before storeListPresenter is assigned just below. This works because its
        // handler only runs after onCreateView returns.
        getData();
        storeListPresenter = new StoreListPresenter(mContext);
        storeListPresenter.attachView(storeListView);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MesssageEventBus(MessageEvent event) {
        // Login or logout stores the notify flag and reloads the feed from page 0.
        if (event.type == EventConstant.LOGIN || event.type == EventConstant.LOGOUT) {
            SPUtils.set("notify", "1");
            getData();
        }
        if (event.type == EventConstant.LOCATION || event.type == EventConstant.LOCATION_FAILD) {
            SPUtils.set("notify", "1");

            // Created in this main-thread subscriber, so its message runs on the main thread. It
            // updates the title and reloads after the menu fetch below, whether that fetch
            // succeeded or not.
            Handler handler = new Handler() {
                @Override
                public void dispatchMessage(Message msg) {
                    super.dispatchMessage(msg);

                    txt_header_title.setText(AppContext.district + "-" + AppContext.township);
                    getData();
                }
            };
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A null result, a result of 10 characters or fewer, or an exception leaves
                    // SPUtils.typeStr as it was.
                    try {
                        String result = ApiHelper.getMenuInfo(AppContext.towncode);
                        if (result != null && result.length() > 10) {
                            SPUtils.typeStr = result;
                            SPUtils.getMenuType();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sent outside the try, so the reload follows even when the fetch throws.
                    handler.sendEmptyMessage(1);
                }
            }).start();
        }

        // Asks whether to switch to the location named in event.message. Confirming stores the
        // notify flag and starts a LocationUtils location; cancelling only closes the dialog.
        if (event.type == EventConstant.NOTIFY_LOCATION) {
            new TzAlertDialog.Builder(mContext)
                    .setContent("定位地址为:" + event.message + ",是否切换?")
                    .setPositiveText("确定")
                    .setNegativeText("取消")
                    .onPositiveClick(new TzAlertDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(Dialog dialog) {
                            SPUtils.set("notify", "1");
                            LocationUtils locationUtils = new LocationUtils(mContext);
                            locationUtils.startLocation();
                            dialog.dismiss();

                        }
                    })
                    .onNegativeClick(new TzAlertDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }

        if (event.type == EventConstant.CHANGE_DATA) {
            int position = event.position;
            ThreadNote threadNote = event.threadNote;

            // event.position indexes menuBeans including the four header rows, so thread rows
            // start at index 4. Only where this feed holds that thread at that position: the
            // sticky event delivered on registration comes before the list, and a detail opened
            // from another list sends that list's position.
            if (menuBeans != null && position < menuBeans.size() && threadNote.getId().equals(menuBeans.get(position).getId())) {
                menuBeans.set(position, threadNote);
                listViewLiveCourseAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Starts the page chain. Posts are requested only after the town-code and hot-store steps.
     */
    private void getThreadList() {
        regonPresenter.getTownCode(AppContext.lat, AppContext.lon);
    }


    @OnClick(R.id.rl_header)
    public void onHeadLeftClick() {
        InputTipsActivity.start(getActivity());
    }

    /**
     * The next post page. getData resets it to 0, and each kept page advances it. The hot-store
     * request always asks for page 0 instead.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    private void getData() {
        // A page request in flight would add its rows to the new list, so the reload waits for
        // it to end (pageDone).
        if (loading) {
            reload = true;
            return;
        }
        // loading stays true through the whole chain. It ends only when pageDone runs in a post
        // callback or on a town-code failure; a hot-store failure doesn't end it.
        loading = true;
        pageIndex = 0;
        // Runs on the main thread after the worker below has built menuBeans.
        Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                swipeRefreshLayout.setRefreshing(false);
                listViewLiveCourseAdapter = new ListViewLiveCourseAdapter(getActivity(), menuBeans);
                // The adapter gets areaIndex only when it is created, so an area change shows
                // after this rebuild.
                listViewLiveCourseAdapter.setAreaIndex(areaIndex);
                listview_index.setAdapter(listViewLiveCourseAdapter);
                listViewLiveCourseAdapter.setOnAddressSelect(new ListViewLiveCourseAdapter.onAddressSelect() {
                    @Override
                    public void onSelet(int position) {
                        // position indexes CHANNELS, so it must be 0 to 3.
                        Toast.makeText(getContext(), CHANNELS[position], Toast.LENGTH_SHORT).show();
                    }
                });
                listViewLiveCourseAdapter.setOnAreaClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getData runs before the switch, yet the new values still apply. Its
                        // header thread hands back to the main thread only after this click
                        // returns, and the post request reads locationLevel later still. For
                        // example, tapping tv_cun sends level "2" with areaIndex 4, the same level
                        // as tv_jiedao. If a load is in flight, the reload waits in the reload
                        // flag and picks up the new values then.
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
                            // Any other view still reloads, with the old values.
                            default:
                                break;
                        }

                    }
                });

                hideStatusView();
                getThreadList();

            }
        };
        // Builds the four header rows in display order: banner (2), menu (0), column (3), area
        // (4). Posts therefore start at index 4.
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                menuBeans = new ArrayList<>();
                ThreadNote menuBean = new ThreadNote();
                menuBean.setListType(0);
                ThreadNote bannerBean = new ThreadNote();
                bannerBean.setListType(2);
                ThreadNote columnBean = new ThreadNote();
                columnBean.setListType(3);
                ThreadNote areaBean = new ThreadNote();
                areaBean.setListType(4);
                menuBeans.add(bannerBean);
                menuBeans.add(menuBean);
                menuBeans.add(columnBean);
                menuBeans.add(areaBean);

                handler.sendEmptyMessage(1);

            }
        });
        t.start();

    }

    @Override
    public int getlayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    public void onReloadData() {
        getData();
    }


    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    private View footer;
    private TextView lvNews_foot_more;
    private ProgressBar lvNews_foot_progress;
    /**
     * True from the start of a load until pageDone runs.
     */
    private boolean loading;
    /** A reload asked for while a page request was in flight. */
    private boolean reload;
    ListViewLiveCourseAdapter listViewLiveCourseAdapter;
    /**
     * Rows for the adapter: the four header rows, then posts in page order. CHANGE_DATA replaces
     * one row in place.
     */
    List<ThreadNote> menuBeans;

    private void initFooter() {
        //实例化foot
        footer = LayoutInflater.from(mContext).inflate(
                R.layout.listview_footer, null);

        lvNews_foot_more = footer
                .findViewById(R.id.listview_foot_more);
        lvNews_foot_progress = footer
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
                        // getCount includes the footer. The loading flag blocks repeat requests until the
                        // page request ends.
                        if (!loading && listview_index.getLastVisiblePosition() == listview_index.getCount() - 1) {
                            loading = true;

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

    ThreadListPresenter threadListPresenter;
    /**
     * Receives one page of posts, the last step of the chain. Both callbacks first call pageDone,
     * which drops the result if a reload is waiting.
     */
    ThreadListView threadListView = new ThreadListView() {

        @Override
        public void getThreadSuccess(List<ThreadNote> threadNoteList) {
            if (pageDone()) {
                return;
            }
            // The hot-store failure's status view, if any, no longer covers the feed.
            hideStatusView();
            // Each post gets a type name from the stored menu. Within a menu whose fabutype
            // matches, the index j of the post's fabusmalltype picks fabusmallname[j]. For
            // example, small types ["a","b"] with names ["A","B"] and a post of small type "b"
            // gives "B". If nothing matches, this loop leaves typeName unset, and a later match
            // overwrites an earlier one.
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
                menuBeans.add(temp);

            }
            // pageIndex advances only for a kept page, so the next scroll requests the page after
            // it.
            loading = false;
            pageIndex++;
            // A non-empty page shows the footer spinner; an empty page shows the end-of-list text.
            if (threadNoteList != null && threadNoteList.size() != 0) {
                lvNews_foot_progress.setVisibility(View.VISIBLE);
                lvNews_foot_more.setVisibility(View.INVISIBLE);
                lvNews_foot_more.setText("正在加载");
            } else {
                lvNews_foot_progress.setVisibility(View.INVISIBLE);
                lvNews_foot_more.setVisibility(View.VISIBLE);
                lvNews_foot_more.setText("没有更多数据");
            }
            if (pageIndex == 1 && menuBeans.size() < 4) {
                lvNews_foot_progress.setVisibility(View.GONE);
                lvNews_foot_more.setVisibility(View.GONE);
            }
            // Notified last, after menuBeans and the footer are updated.
            listViewLiveCourseAdapter.notifyDataSetChanged();


        }

        @Override
        public void getThreadFaild(String message) {
            // Ends the page request. The feed stays in place, covered by the data status view.
            if (pageDone()) {
                return;
            }
            showStatusView(LoadEnum.DATA);
        }
    };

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

    RegonPresenter regonPresenter;
    /**
     * On success, hot stores are requested: page "0", size "3", sort "1", whichever post page is
     * due. The passed townCode goes only to the store request; posts use AppContext.towncode.
     */
    RegonView regonView = new RegonView() {
        @Override
        public void getRegonSuccess(String townCode) {
            storeListPresenter.getStoreList(townCode, "0", "3", "1");
        }

        // The chain stops here, so the page request ends.
        @Override
        public void getRegonFaild(String message) {
            if (pageDone()) {
                return;
            }
            showStatusView(LoadEnum.DATA);
        }
    };
    StoreListPresenter storeListPresenter;
    /**
     * The hot-store step. Success hands the stores to the adapter. Both outcomes then request the
     * post page with locationLevel, AppContext.towncode, pageIndex and pageSize 10. Neither calls
     * pageDone, so loading holds until the post callback.
     */
    StoreListView storeListView = new StoreListView() {
        @Override
        public void getStoreListSuccess(List<StoreBean> shop_list) {
            hotStores = shop_list;
            listViewLiveCourseAdapter.setHotStore(hotStores);
            threadListPresenter.getThreadList(locationLevel, AppContext.towncode, pageIndex + "", pageSize + "", "0", "0");
        }

        @Override
        public void getStoreListFaild(String message) {
            // The status view shown here is hidden again if the post page arrives.
            showStatusView(LoadEnum.DATA);
            threadListPresenter.getThreadList(locationLevel, AppContext.towncode, pageIndex + "", pageSize + "", "0", "0");
        }
    };
    /**
     * The last hot stores received; starts empty.
     */
    private List<StoreBean> hotStores = new ArrayList<>();
    /**
     * Labels toasted for the area chosen through the adapter's onSelet, by index 0 to 3.
     */
    private static final String[] CHANNELS = new String[]{"　全市　", "　区县　", "乡镇/街道", "　村　"};
    /**
     * The current area button, 1 to 4, passed to each new adapter.
     */
    private int areaIndex = 1;
}
