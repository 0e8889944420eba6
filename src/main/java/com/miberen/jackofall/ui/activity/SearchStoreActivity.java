/*
 * Store search screen. Tapping the search text reads the trimmed keyword, shows the loading status
 * and calls getData. getData posts to a UI-thread Handler that swaps in a fresh empty storeBeans
 * and adapter, then asks SearchStorePresenter to search within AppContext.towncode. Results arrive
 * in searchStoreView, which appends them to storeBeans, refreshes the adapter and shows the
 * empty-data status when none came back. Tapping a row opens StoreDetailActivity for the StoreBean
 * at that position, so storeBeans and the adapter must stay the same list.
 */
package com.miberen.jackofall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberen.jackofall.R;
import com.miberen.jackofall.adapter.ListViewStoreListAdapter;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.base.BaseActivityWithHeader;
import com.miberen.jackofall.common.UIHelper;
import com.miberen.jackofall.module.StoreBean;
import com.miberen.jackofall.presenter.SearchStorePresenter;
import com.miberen.jackofall.presenter.view.SearchStoreView;
import com.miberen.jackofall.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import widget.LoadEnum;

public class SearchStoreActivity extends BaseActivityWithHeader {

    /**
     * Replaced by a new adapter on every search, together with storeBeans.
     */
    ListViewStoreListAdapter listViewStoreListAdapter;

    /**
     * 数据
     */
    List<StoreBean> storeBeans;

    @BindView(R.id.listview_store)
    ListView listview_store;

    @BindView(R.id.search_tv_search)
    TextView search_tv_search;

    @BindView(R.id.search_et_input)
    EditText search_et_input;

    SearchStorePresenter searchStorePresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchStoreActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.search_tv_search)
    public void onSearchClick() {
        String key = search_et_input.getText().toString().trim();
        // Input such as "   " trims to empty, shows a prompt and returns before any status change
        // or request.
        if (StringUtils.isEmpty(key)) {
            UIHelper.ToastMessage(mContext, "请输入搜索关键字");
            return;
        }
        // Any earlier status, such as the empty-data view from a previous search, is cleared
        // before loading is shown.
        hideStatusView();
        showStatusView(LoadEnum.LOADING);
        getData(key);
    }

    @Override
    protected void onHeadLeftClick() {
        finish();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_search_store;
    }

    @Override
    protected void initView() {
        setTitle("查找店铺");
        searchStorePresenter = new SearchStorePresenter(mContext);
        searchStorePresenter.attachView(searchStoreView);
        listview_store.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes storeBeans directly, so the adapter must stay backed by this
                // same list.
                StoreBean storeBean = storeBeans.get(position);
                StoreDetailActivity.start(mContext, storeBean);
            }
        });
    }

    @Override
    public void onReloadData() {

    }


    /**
     * The Handler is created on the calling UI thread, so the fresh empty list and its new adapter
     * are installed together there (a tap never indexes a list the shown adapter does not hold),
     * and the search started. Results of the previous search that arrive before the swap are
     * dropped along with the old list.
     */
    private void getData(final String key) {
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                storeBeans = new ArrayList<StoreBean>();
                listViewStoreListAdapter = new ListViewStoreListAdapter(mContext, storeBeans);
                listview_store.setAdapter(listViewStoreListAdapter);
                searchStore(key);
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }).start();
    }


    private void searchStore(String key) {
        // AppContext.towncode is read at each call, so the search scope follows whatever location
        // was last stored there, for example by SplashActivity.
        searchStorePresenter.searchStore(AppContext.towncode,key);
    }

    /**
     * Results are appended, not assigned, so this relies on getData having already installed an
     * empty storeBeans and matching adapter.
     */
    SearchStoreView searchStoreView = new SearchStoreView() {
        @Override
        public void searchStoreSuccess(List<StoreBean> storeBeanList) {
            for (StoreBean temp : storeBeanList) {
                // Every search result is marked list type 1 before it joins the list the adapter
                // shows.
                temp.setListType(1);
                storeBeans.add(temp);
            }
            listViewStoreListAdapter.notifyDataSetChanged();
            hideStatusView();
            // The keyboard is hidden only on success; on failure it stays as it was.
            hideSoftKeyboard(search_et_input);
            // With zero results nothing is added, loading is hidden and the DATA status takes its
            // place.
            if (storeBeanList == null || storeBeanList.size() == 0) {
                showStatusView(LoadEnum.DATA);
            }
        }

        @Override
        public void searchStoreFaild(String message) {
            // On failure the list keeps what it held, which is empty right after getData, and the
            // toast shows the presenter's message as given.
            hideStatusView();
            UIHelper.ToastMessage(mContext, message);
            dismissLoadingDialog();
        }
    };
}
