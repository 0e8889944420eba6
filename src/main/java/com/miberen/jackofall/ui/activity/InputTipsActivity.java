/*
 * Runs a location picker screen with two parts: a search box that fetches place suggestions from
 * the map SDK, and five grids of preset townships read from an embedded JSON string. Typing hides
 * the grids and shows the suggestion list. Submitting the text returns it with result code 100.
 * Tapping a suggestion that has coordinates returns the Tip, stores its coordinates and asks
 * RegonPresenter for a town code. Tapping a grid cell copies that preset into AppContext's static
 * fields, saves it through SPUtils and posts a sticky LOCATION MessageEvent. EventBus registration
 * happens in onCreate, and the presenter gets regonView attached there before any suggestion tap
 * can use it.
 */
package com.miberen.jackofall.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.miberen.jackofall.R;
import com.miberen.jackofall.adapter.GridViewLocationAdapter;
import com.miberen.jackofall.adapter.InputTipsAdapter;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.base.BaseActivityWithHeader;
import com.miberen.jackofall.common.UIHelper;
import com.miberen.jackofall.eventbus.EventConstant;
import com.miberen.jackofall.eventbus.MessageEvent;
import com.miberen.jackofall.module.LocationBean;
import com.miberen.jackofall.module.MenuBean;
import com.miberen.jackofall.presenter.RegonPresenter;
import com.miberen.jackofall.presenter.view.RegonView;
import com.miberen.jackofall.utils.LocationUtils;
import com.miberen.jackofall.utils.SPUtils;
import com.miberen.jackofall.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import widget.NoScrollGridView;

/**
 * 输入提示activity界面
 */
public class InputTipsActivity extends BaseActivityWithHeader implements
        SearchView.OnQueryTextListener, Inputtips.InputtipsListener, AdapterView.OnItemClickListener, View.OnClickListener {

    //输入提示搜索框
    private SearchView mSearchView;
    //listview对象
    private ListView mInputListView;

    //热门城市区县、 东西南北、城区
    @BindView(R.id.llayout_hot)
    ScrollView llayout_hot;
    @BindView(R.id.gridview_lable)
    NoScrollGridView gridview_lable;
    @BindView(R.id.gridview_lable_dong)
    NoScrollGridView gridview_lable_dong;
    @BindView(R.id.gridview_lable_nan)
    NoScrollGridView gridview_lable_nan;
    @BindView(R.id.gridview_lable_bei)
    NoScrollGridView gridview_lable_bei;
    @BindView(R.id.gridview_lable_chengqu)
    NoScrollGridView gridview_lable_chengqu;

    /**
     * The row that starts a device location lookup. It is found with findViewById rather than
     * bound, so it is only valid after super.onCreate has set the layout.
     */
    private LinearLayout llayout_location;


    /**
     * Each of these five adapters wraps one label list: plain to lables, _dong to lables_dong,
     * _nan to lables_nan, _bei to lables_bei, _chengqu to lables_chengqu. The adapter holds the
     * list object itself, so initLable's additions show up without building a new adapter.
     */
    private GridViewLocationAdapter gridViewLocationAdapter;
    private GridViewLocationAdapter gridViewLocationAdapter_dong;
    private GridViewLocationAdapter gridViewLocationAdapter_nan;
    private GridViewLocationAdapter gridViewLocationAdapter_bei;
    private GridViewLocationAdapter gridViewLocationAdapter_chengqu;

    /**
     * Header back arrow. Its click goes to this activity's onClick(View).
     */
    private ImageView mBack;
    /**
     * Rebuilt on every successful suggestion result, and always wraps the same list object as
     * mCurrentTipList. onQueryTextChange relies on that when it clears the list and then calls
     * notifyDataSetChanged.
     */
    private InputTipsAdapter mIntipAdapter;

    /**
     * Stays null until the first successful suggestion callback. onItemClick ignores taps while it
     * is null, and onQueryTextChange only clears it when both it and the adapter exist.
     */
    private List<Tip> mCurrentTipList;


    //--------位置切换----------
    private List<MenuBean> lables = new ArrayList<MenuBean>();
    /**
     * Parallel to lables: for each index i, lables.get(i) is named after
     * locationBeans.get(i).getTownship(). A grid click at position i reads locationBeans.get(i),
     * so both lists must always be appended together, as initLable does.
     */
    private List<LocationBean> locationBeans = new ArrayList<LocationBean>();
    /**
     * East group pair, filled from locations_dong. The same index pairing as lables and
     * locationBeans applies.
     */
    private List<MenuBean> lables_dong = new ArrayList<MenuBean>();
    private List<LocationBean> locationBeans_dong = new ArrayList<LocationBean>();
    /**
     * South group pair, filled from locations_nan.
     */
    private List<MenuBean> lables_nan = new ArrayList<MenuBean>();
    private List<LocationBean> locationBeans_nan = new ArrayList<LocationBean>();
    /**
     * North group pair, filled from locations_bei.
     */
    private List<MenuBean> lables_bei = new ArrayList<MenuBean>();
    private List<LocationBean> locationBeans_bei = new ArrayList<LocationBean>();
    /**
     * City-area group pair, filled from locations_chengqu.
     */
    private List<MenuBean> lables_chengqu = new ArrayList<MenuBean>();
    private List<LocationBean> locationBeans_chengqu = new ArrayList<LocationBean>();
    /**
     * Created and attached in onCreate. onItemClick calls getTownCode on it after a suggestion
     * with coordinates is chosen.
     */
    RegonPresenter regonPresenter;

    /**
     * Callback target for RegonPresenter. On success it closes the screen and posts the same
     * sticky LOCATION event that the grid taps post. A sticky post means a subscriber that
     * registers later still receives the latest LOCATION event.
     */
    RegonView regonView = new RegonView() {
        @Override
        public void getRegonSuccess(String townCode) {
            finish();
            EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOCATION));
        }

        @Override
        public void getRegonFaild(String message) {

        }
    };

    /**
     * Opens this screen with request code 10. Results come back to the caller's onActivityResult
     * with result code 100, either carrying "KeyWord" (submitted text) or "ExtraTip" (a chosen
     * suggestion).
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, InputTipsActivity.class);
        activity.startActivityForResult(intent, 10);
    }

    /**
     * Sticky subscription on the main thread. When register runs in onCreate, EventBus immediately
     * delivers any sticky MessageEvent already posted, and later posts arrive while the screen is
     * registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MesssageEventBus(MessageEvent event) {
        if (event.type == EventConstant.LOCATION) {

        } else if (event.type == EventConstant.LOCATION_FAILD) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate comes first because every findViewById and bound view below needs the
        // layout in place.
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. onItemClick also unregisters just before
        // it finishes after a suggestion tap.
        EventBus.getDefault().register(this);
        // Must run after the layout exists because it looks up the SearchView. It also hooks this
        // activity up as the query listener, so typing starts requests from here on.
        initSearchView();
        mInputListView = (ListView) findViewById(R.id.inputtip_list);
        llayout_location = (LinearLayout) findViewById(R.id.llayout_location);
        mInputListView.setOnItemClickListener(this);
        mBack = (ImageView) findViewById(R.id.back);
        mBack.setOnClickListener(this);
        // The presenter is given this activity and then regonView as its view. The attach must
        // happen before onItemClick can call getTownCode.
        regonPresenter = new RegonPresenter(this);
        regonPresenter.attachView(regonView);

        // This starts a location lookup and closes the screen a second later from a posted
        // runnable. The screen does not wait for the lookup's result.
        llayout_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                LocationUtils locationUtils = new LocationUtils(mContext);
                locationUtils.startLocation();
                // A Handler built with no argument binds to the looper of the thread that creates
                // it, which here is the main thread, so the delayed finish also runs on the UI
                // thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }
        });

        // Fills all ten lists from jsonData before the adapters are built, so every grid has its
        // full label set at first layout. If parsing fails, the grids stay empty and every click
        // handler below has nothing to index.
        initLable();

        // Adapters and grids are paired by direction. Each grid's click listener must read the
        // LocationBean list paired with the same label list, or a tap would pick the wrong place.
        gridViewLocationAdapter = new GridViewLocationAdapter(mContext, lables);
        gridview_lable.setAdapter(gridViewLocationAdapter);

        gridViewLocationAdapter_dong = new GridViewLocationAdapter(mContext, lables_dong);
        gridview_lable_dong.setAdapter(gridViewLocationAdapter_dong);

        gridViewLocationAdapter_nan = new GridViewLocationAdapter(mContext, lables_nan);
        gridview_lable_nan.setAdapter(gridViewLocationAdapter_nan);

        gridViewLocationAdapter_bei = new GridViewLocationAdapter(mContext, lables_bei);
        gridview_lable_bei.setAdapter(gridViewLocationAdapter_bei);

        gridViewLocationAdapter_chengqu = new GridViewLocationAdapter(mContext, lables_chengqu);
        gridview_lable_chengqu.setAdapter(gridViewLocationAdapter_chengqu);


        // Copies every field of the chosen preset into AppContext's static fields, persists the
        // bean, then closes and announces the change. finish only schedules the close, so the
        // sticky post on the following line still runs. Example: the first cell of this grid is
        // locationBeans.get(0), so AppContext.lat becomes its "lat" string as parsed from
        // jsonData, here "28.0061681".
        gridview_lable.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                LocationBean locationBean = locationBeans.get(position);
                AppContext.lat = locationBean.getLat();
                AppContext.lon = locationBean.getLon();
                AppContext.cityCode = locationBean.getCityCode();
                AppContext.city = locationBean.getCity();
                AppContext.adcode = locationBean.getAdcode();
                AppContext.province = locationBean.getProvince();
                AppContext.district = locationBean.getDistrict();
                AppContext.address = locationBean.getAddress();
                AppContext.township = locationBean.getTownship();
                AppContext.towncode = locationBean.getTowncode();
                SPUtils.setLocationInfo(locationBean);
                finish();
                EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOCATION));
            }
        });

        // Same steps as the plain grid above, but indexed into locationBeans_dong. Position must
        // stay within the 9 entries of locations_dong.
        gridview_lable_dong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                LocationBean locationBean = locationBeans_dong.get(position);
                AppContext.lat = locationBean.getLat();
                AppContext.lon = locationBean.getLon();
                AppContext.cityCode = locationBean.getCityCode();
                AppContext.city = locationBean.getCity();
                AppContext.adcode = locationBean.getAdcode();
                AppContext.province = locationBean.getProvince();
                AppContext.district = locationBean.getDistrict();
                AppContext.address = locationBean.getAddress();
                AppContext.township = locationBean.getTownship();
                AppContext.towncode = locationBean.getTowncode();
                SPUtils.setLocationInfo(locationBean);
                finish();
                EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOCATION));
            }
        });

        // Same steps, indexed into locationBeans_nan, the 5 entries of locations_nan.
        gridview_lable_nan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                LocationBean locationBean = locationBeans_nan.get(position);
                AppContext.lat = locationBean.getLat();
                AppContext.lon = locationBean.getLon();
                AppContext.cityCode = locationBean.getCityCode();
                AppContext.city = locationBean.getCity();
                AppContext.adcode = locationBean.getAdcode();
                AppContext.province = locationBean.getProvince();
                AppContext.district = locationBean.getDistrict();
                AppContext.address = locationBean.getAddress();
                AppContext.township = locationBean.getTownship();
                AppContext.towncode = locationBean.getTowncode();
                SPUtils.setLocationInfo(locationBean);
                finish();
                EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOCATION));
            }
        });

        // Same steps, indexed into locationBeans_bei, the 8 entries of locations_bei.
        gridview_lable_bei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                LocationBean locationBean = locationBeans_bei.get(position);
                AppContext.lat = locationBean.getLat();
                AppContext.lon = locationBean.getLon();
                AppContext.cityCode = locationBean.getCityCode();
                AppContext.city = locationBean.getCity();
                AppContext.adcode = locationBean.getAdcode();
                AppContext.province = locationBean.getProvince();
                AppContext.district = locationBean.getDistrict();
                AppContext.address = locationBean.getAddress();
                AppContext.township = locationBean.getTownship();
                AppContext.towncode = locationBean.getTowncode();
                SPUtils.setLocationInfo(locationBean);
                finish();
                EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOCATION));
            }
        });

        // Same steps, indexed into locationBeans_chengqu, the 4 entries of locations_chengqu.
        gridview_lable_chengqu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                LocationBean locationBean = locationBeans_chengqu.get(position);
                AppContext.lat = locationBean.getLat();
                AppContext.lon = locationBean.getLon();
                AppContext.cityCode = locationBean.getCityCode();
                AppContext.city = locationBean.getCity();
                AppContext.adcode = locationBean.getAdcode();
                AppContext.province = locationBean.getProvince();
                AppContext.district = locationBean.getDistrict();
                AppContext.address = locationBean.getAddress();
                AppContext.township = locationBean.getTownship();
                AppContext.towncode = locationBean.getTowncode();
                SPUtils.setLocationInfo(locationBean);
                finish();
                EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOCATION));
            }
        });
    }

    /**
     * Layout resource for this screen. The views looked up in onCreate and initSearchView must all
     * exist in it.
     */
    @Override
    protected int getResLayoutId() {
        return R.layout.activity_input_tips;
    }

    @Override
    protected void initView() {
        setTitle("切换地址");
    }

    /**
     * 初始化搜索栏
     */
    private void initSearchView() {
        // The SearchView starts expanded with its text field open, and the submit button is
        // hidden. Submitting then relies on the keyboard's search action, which reaches
        // onQueryTextSubmit.
        mSearchView = (SearchView) findViewById(R.id.keyWord);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setIconified(false);
        mSearchView.onActionViewExpanded();
        mSearchView.setIconifiedByDefault(true);
        mSearchView.setSubmitButtonEnabled(false);
    }

    /**
     * 输入提示结果的回调
     */
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Only rCode 1000 is treated as a usable result. Any other code is handed to
        // UIHelper.ToastMessage, and the previous list and adapter stay as they were. Because
        // requests are async, a late reply for an older keyword can replace a newer one's list.
        if (rCode == 1000) {
            mCurrentTipList = tipList;
            List<String> listString = new ArrayList<String>();
            for (int i = 0; i < tipList.size(); i++) {
                listString.add(tipList.get(i).getName());
            }
            // A new adapter per reply means the ListView always shows exactly this reply's tips.
            // mCurrentTipList and the adapter now share the SDK's list object.
            mIntipAdapter = new InputTipsAdapter(getApplicationContext(),
                    mCurrentTipList);
            mInputListView.setAdapter(mIntipAdapter);
            mIntipAdapter.notifyDataSetChanged();
        } else {
            UIHelper.ToastMessage(this, rCode);
        }
    }

    /**
     * 选中输入提示后保存其坐标并返回
     */
    public void onItemClick( AdapterView<?> adapterView, View view, int i, long l) {
        // Taps are ignored until a suggestion reply has arrived. The item is read back through the
        // adapter, so the adapter's getItem must return the Tip itself or the cast fails.
        if (mCurrentTipList != null) {
            Tip tip = (Tip) adapterView.getItemAtPosition(i);
            // Accepts a tip only when it has a point whose latitude is non-zero. For example, a
            // tip with getPoint() null, or latitude exactly 0.0, gets the "请选择精确地址" toast and the
            // screen stays open.
            if (tip.getPoint()!=null && tip.getPoint().getLatitude()!=0){
                // Unregistering here stops sticky LOCATION events from reaching this closing
                // screen. onDestroy later calls unregister again on the same subscriber.
                EventBus.getDefault().unregister(InputTipsActivity.this);
                Intent intent = new Intent();
                intent.putExtra("ExtraTip", tip);
                // Result code 100 carries the whole Tip under "ExtraTip". The caller reads it
                // after this activity finishes.
                setResult(100, intent);
                // Coordinates are kept as strings by appending "". For example, a latitude of
                // 28.137925 becomes "28.137925".
                AppContext.lat = tip.getPoint().getLatitude() + "";
                AppContext.lon = tip.getPoint().getLongitude() + "";
                // Only lat and lon of the stored bean are replaced. Its other fields, such as
                // township and towncode, keep their old values until the presenter reports back.
                // If nothing is stored, null is passed on to setLocationInfo unchanged.
                LocationBean locationBean = SPUtils.getLocationInfo();
                if (locationBean != null) {
                    locationBean.setLon(tip.getPoint().getLongitude() + "");
                    locationBean.setLat(tip.getPoint().getLatitude() + "");
                }
                SPUtils.setLocationInfo(locationBean);
                // Asks for a town code from the new coordinates. On success, regonView closes the
                // screen and posts the sticky LOCATION event. The finish on the next line does not
                // wait for that reply.
                regonPresenter.getTownCode(tip.getPoint().getLatitude() + "", tip.getPoint().getLongitude() + "");
                finish();
            }else{
                UIHelper.ToastMessage(this,"请选择精确地址");
                return;
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard through the search view's window token. This matters because
        // initSearchView leaves the field expanded and focused.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
    }

    //提交搜索时的回调
    @Override
    public boolean onQueryTextSubmit(String s) {
        // Hands the raw text back under "KeyWord" with result code 100 and closes the screen.
        // Returning false lets the SearchView also carry out its default submit handling.
        Intent intent = new Intent();
        intent.putExtra("KeyWord", s);
        setResult(100, intent);
        finish();
        return false;
    }

    /**
     * 动态获取输入框的key
     */
    @Override
    public boolean onQueryTextChange(String s) {
        // Switches between the two panels. Empty text shows the preset grids and any text shows
        // the suggestion list. The try block keeps any exception here from stopping the request
        // step below.
        try {
            if (StringUtils.isEmpty(s)) {
                mInputListView.setVisibility(View.GONE);
                llayout_hot.setVisibility(View.VISIBLE);
            } else {
                mInputListView.setVisibility(View.VISIBLE);
                llayout_hot.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Text that is null or only whitespace starts no request. For example, "   " trims to
        // length 0, so the existing suggestions are cleared instead.
        if (!IsEmptyOrNullString(s)) {
            // Each keystroke builds a new query bound to Constants.DEFAULT_CITY and sends it
            // asynchronously. The reply comes back through onGetInputtips because this activity is
            // set as the listener.
            InputtipsQuery inputquery = new InputtipsQuery(s, Constants.DEFAULT_CITY);
            Inputtips inputTips = new Inputtips(getApplicationContext(), inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        } else {
            // Clears the list object the adapter already holds, then redraws, so the ListView
            // shows nothing without a new adapter. This guard only applies once a first reply has
            // created both objects.
            if (mIntipAdapter != null && mCurrentTipList != null) {
                mCurrentTipList.clear();
                mIntipAdapter.notifyDataSetChanged();
            }
        }
        return false;
    }

    @Override
    public void onReloadData() {

    }

    /**
     * Parses jsonData with org.json and turns each array element into a LocationBean through
     * fastjson's JSON.parseObject. The label shown in the grid is the bean's township. Arrays map
     * to lists as follows: locations_xi to lables/locationBeans, and _dong, _nan, _bei and
     * _chengqu to the lists with those suffixes.
     */
    private void initLable() {
        // All five arrays are fetched before any loop runs. If a key is missing, the JSONException
        // is thrown before anything is added, and every list stays empty. If a single element
        // fails to convert, the lists filled so far keep their entries.
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONArray jsonArray_xi = jsonObject.getJSONObject("data").getJSONArray("locations_xi");
            JSONArray jsonArray_dong = jsonObject.getJSONObject("data").getJSONArray("locations_dong");
            JSONArray jsonArray_nan = jsonObject.getJSONObject("data").getJSONArray("locations_nan");
            JSONArray jsonArray_bei = jsonObject.getJSONObject("data").getJSONArray("locations_bei");
            JSONArray jsonArray_chengqu = jsonObject.getJSONObject("data").getJSONArray("locations_chengqu");
            for (int i = 0; i < jsonArray_xi.length(); i++) {
                org.json.JSONObject temp = jsonArray_xi.getJSONObject(i);
                MenuBean menuBean = new MenuBean();
                // Each element goes through toString and is then re-parsed by fastjson, so
                // LocationBean's fields are filled by fastjson's name matching rather than by
                // org.json.
                LocationBean locationBean = JSON.parseObject(temp.toString(), LocationBean.class);
                menuBean.setName(locationBean.getTownship());
                lables.add(menuBean);
                locationBeans.add(locationBean);
            }

            for (int i = 0; i < jsonArray_dong.length(); i++) {
                org.json.JSONObject temp = jsonArray_dong.getJSONObject(i);
                MenuBean menuBean = new MenuBean();
                LocationBean locationBean = JSON.parseObject(temp.toString(), LocationBean.class);
                menuBean.setName(locationBean.getTownship());
                lables_dong.add(menuBean);
                locationBeans_dong.add(locationBean);
            }

            for (int i = 0; i < jsonArray_nan.length(); i++) {
                org.json.JSONObject temp = jsonArray_nan.getJSONObject(i);
                MenuBean menuBean = new MenuBean();
                LocationBean locationBean = JSON.parseObject(temp.toString(), LocationBean.class);
                menuBean.setName(locationBean.getTownship());
                lables_nan.add(menuBean);
                locationBeans_nan.add(locationBean);
            }

            for (int i = 0; i < jsonArray_bei.length(); i++) {
                org.json.JSONObject temp = jsonArray_bei.getJSONObject(i);
                MenuBean menuBean = new MenuBean();
                LocationBean locationBean = JSON.parseObject(temp.toString(), LocationBean.class);
                menuBean.setName(locationBean.getTownship());
                lables_bei.add(menuBean);
                locationBeans_bei.add(locationBean);
            }

            for (int i = 0; i < jsonArray_chengqu.length(); i++) {
                org.json.JSONObject temp = jsonArray_chengqu.getJSONObject(i);
                MenuBean menuBean = new MenuBean();
                LocationBean locationBean = JSON.parseObject(temp.toString(), LocationBean.class);
                menuBean.setName(locationBean.getTownship());
                lables_chengqu.add(menuBean);
                locationBeans_chengqu.add(locationBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The header's left button just closes the screen, with no result set and no event posted.
     */
    @Override
    protected void onHeadLeftClick() {
        finish();
    }

    /**
     * Treats null, "" and whitespace-only text alike. For example, " a " trims to "a" with length
     * 1, so it counts as non-empty, while "\t" trims to "" and counts as empty.
     */
    public static boolean IsEmptyOrNullString(String s) {
        return (s == null) || (s.trim().length() == 0);
    }


    /**
     * Instance field initializers run at construction, before onCreate, so initLable can read this
     * string even though it is declared after it. Each entry holds string fields lat, lon, adcode,
     * city, citycode, district, province, towncode and township. The arrays hold 7, 9, 5, 8 and 4
     * entries in the order xi, dong, nan, bei, chengqu.
     */
    private String jsonData = "{\n" +
            "\"data\":{\n" +
            "  \"locations_xi\":[\n" +
            "     {\n" +
            "          \"lat\":\"28.0061681\",\n" +
            "\t   \"lon\":\"113.329417\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181115000\",\n" +
            "\t   \"township\":\"镇头镇\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"27.978623\",\n" +
            "\t   \"lon\":\"113.401336\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181116000\",\n" +
            "\t   \"township\":\"普迹镇\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"28.049269\",\n" +
            "\t   \"lon\":\"113.234842\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181123000\",\n" +
            "\t   \"township\":\"柏加镇\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"28.12347\",\n" +
            "\t   \"lon\":\"113.55144\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181113000\",\n" +
            "\t   \"township\":\"太平桥镇\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"27.927949\",\n" +
            "\t   \"lon\":\"113.360185\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181130000\",\n" +
            "\t   \"township\":\"官桥镇\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"28.035307\",\n" +
            "\t   \"lon\":\"113.506954\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181114000\",\n" +
            "\t   \"township\":\"\u67a8冲镇\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"28.073901\",\n" +
            "\t   \"lon\":\"113.464154\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181207000\",\n" +
            "\t   \"township\":\"葛家镇\"\n" +
            "        }\n" +
            "   ],\n" +
            "  \"locations_dong\":[\n" +
            "\t{\n" +
            "          \"lat\":\"28.328281\",\n" +
            "\t   \"lon\":\"113.820799\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181107000\",\n" +
            "\t   \"township\":\"沿溪镇\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"28.418092\",\n" +
            "\t   \"lon\":\"113.924056\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181106000\",\n" +
            "\t   \"township\":\"达浒镇\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"28.347622\",\n" +
            "\t   \"lon\":\"113.886829\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181104000\",\n" +
            "\t   \"township\":\"官渡镇\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"28.454511\",\n" +
            "\t   \"lon\":\"114.014752\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181125000\",\n" +
            "\t   \"township\":\"大围山镇\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"28.283099\",\n" +
            "\t   \"lon\":\"113.748018\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181108000\",\n" +
            "\t   \"township\":\"古港镇\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"28.290417\",\n" +
            "\t   \"lon\":\"113.855813\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181109000\",\n" +
            "\t   \"township\":\"永和镇\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"28.324632\",\n" +
            "\t   \"lon\":\"114.108985\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181105000\",\n" +
            "\t   \"township\":\"张坊镇\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"28.238833\",\n" +
            "\t   \"lon\":\"114.056215\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181201000\",\n" +
            "\t   \"township\":\"小河乡\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"28.198657\",\n" +
            "\t   \"lon\":\"113.802193\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181128000\",\n" +
            "\t   \"township\":\"高坪镇\"\n" +
            "        }\n" +
            "\t\n" +
            "  ],\n" +
            "  \n" +
            "  \"locations_nan\":[\n" +
            "\t{\n" +
            "          \"lat\":\"27.97486\",\n" +
            "\t   \"lon\":\"113.723392\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181110000\",\n" +
            "\t   \"township\":\"大瑶镇\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"28.045217\",\n" +
            "\t   \"lon\":\"113.93044\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181112000\",\n" +
            "\t   \"township\":\"文家市镇\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"27.910624\",\n" +
            "\t   \"lon\":\"113.692922\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181111000\",\n" +
            "\t   \"township\":\"金刚镇\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"28.080866\",\n" +
            "\t   \"lon\":\"113.882273\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181122000\",\n" +
            "\t   \"township\":\"中和镇\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"27.993868\",\n" +
            "\t   \"lon\":\"113.776331\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181121000\",\n" +
            "\t   \"township\":\"澄潭江镇\"\n" +
            "        }\n" +
            "  ],\n" +
            "  \"locations_bei\":[\n" +
            "\t{\n" +
            "          \"lat\":\"28.208025\",\n" +
            "\t   \"lon\":\"113.28872\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181117000\",\n" +
            "\t   \"township\":\"永安镇\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"28.210663\",\n" +
            "\t   \"lon\":\"113.405652\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181124000\",\n" +
            "\t   \"township\":\"洞阳镇\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"28.258597\",\n" +
            "\t   \"lon\":\"113.41173\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181118000\",\n" +
            "\t   \"township\":\"北盛镇\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"28.215948\",\n" +
            "\t   \"lon\":\"113.481906\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181211000\",\n" +
            "\t   \"township\":\"\u8549溪乡\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"28.342181\",\n" +
            "\t   \"lon\":\"113.429675\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181126000\",\n" +
            "\t   \"township\":\"沙市镇\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"28.471133\",\n" +
            "\t   \"lon\":\"113.564565\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181102000\",\n" +
            "\t   \"township\":\"社港镇\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"28.42831\",\n" +
            "\t   \"lon\":\"113.526233\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181120000\",\n" +
            "\t   \"township\":\"龙伏镇\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"28.290647\",\n" +
            "\t   \"lon\":\"113.503614\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181127000\",\n" +
            "\t   \"township\":\"淳口镇\"\n" +
            "        }\n" +
            "  ],\n" +
            "  \"locations_chengqu\":[\n" +
            "\t{\n" +
            "          \"lat\":\"28.137925\",\n" +
            "\t   \"lon\":\"113.626683\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181001000\",\n" +
            "\t   \"township\":\"淮川街道\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"28.128543\",\n" +
            "\t   \"lon\":\"113.633258\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181003000\",\n" +
            "\t   \"township\":\"荷花街道\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"28.16544\",\n" +
            "\t   \"lon\":\"113.617385\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181002000\",\n" +
            "\t   \"township\":\"集里街道\"\n" +
            "        },\n" +
            "\t{\n" +
            "          \"lat\":\"28.168738\",\n" +
            "\t   \"lon\":\"113.641723\",\n" +
            " \t   \"adcode\":\"430181\",\n" +
            "\t   \"city\":\"长沙市\",\n" +
            "\t   \"citycode\":\"0731\",\n" +
            "\t   \"district\":\"浏阳市\",\n" +
            "\t   \"province\":\"湖南省\",\n" +
            "\t   \"towncode\":\"430181004000\",\n" +
            "\t   \"township\":\"关口街道\"\n" +
            "        }\n" +
            "  ]\n" +
            "\n" +
            "}\n" +
            "}";

    /**
     * Pairs with the register call in onCreate, so EventBus no longer holds this activity once it
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(InputTipsActivity.this);
    }
}
