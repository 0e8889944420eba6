/*
 * Hosts the app's five bottom tabs, each backed by a fragment class, and connects start-up
 * services to the unread-message badge. initView builds the tabs first, then registers with
 * EventBus, connects RongUtils, checks for updates, starts location and sets the badge from the
 * stored count. Later badge changes and publish-button image swaps arrive as EventBus events
 * handled by MesssageEventBus. onKeyDown turns the back key into a double-press exit, and
 * onDestroy unregisters, clears sticky events and disconnects.
 */
package com.miberen.jackofall.ui;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.miberen.jackofall.R;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.app.AppManager;
import com.miberen.jackofall.app.UpdateManager;
import com.miberen.jackofall.base.BaseActivity;
import com.miberen.jackofall.common.GlideImageLoader;
import com.miberen.jackofall.eventbus.EventConstant;
import com.miberen.jackofall.eventbus.MessageEvent;
import com.miberen.jackofall.ui.activity.SplashActivity;
import com.miberen.jackofall.ui.fragment.DiscoverFragment;
import com.miberen.jackofall.ui.fragment.IndexFragment;
import com.miberen.jackofall.ui.fragment.MessageFragment;
import com.miberen.jackofall.ui.fragment.PutFragment;
import com.miberen.jackofall.ui.fragment.UserHomeFragment;
import com.miberen.jackofall.utils.BageUtils;
import com.miberen.jackofall.utils.NewLocationUtils;
import com.miberen.jackofall.utils.NotifyUtils;
import com.miberen.jackofall.utils.RongUtils;
import com.miberen.jackofall.utils.SPUtils;
import com.miberen.jackofall.utils.StringUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import widget.FragmentTabHost;

public class MainActivity extends BaseActivity {

    /**
     * Assigned only when the tab at index 3 is inflated, so it stays null until initFragmentTab
     * runs. Not static, so a finished activity's tab views are not kept alive through it.
     */
    public TextView tv_message_count;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    @BindView(R.id.tabhost)
    public FragmentTabHost mTabHost;
    @BindView(R.id.v_divier)
    public View vDivier;

    /*****
     * statusBar
     *****************/
    protected ImmersionBar mImmersionBar;
    @BindView(R.id.imageview)
    public ImageView imageview;
    private LayoutInflater mLayoutInflater;

    /**
     * Parallel arrays indexed by tab position; the loop count comes from mFragmentArray, so the
     * image and text arrays must be at least as long or indexing fails.
     */
    private Class mFragmentArray[] = {IndexFragment.class, DiscoverFragment.class, PutFragment.class,
           MessageFragment.class , UserHomeFragment.class};

    private int mImageArray[] = {R.drawable.tab_home_btn, R.drawable.tab_index_btn, R.drawable.tab_index_btn,
            R.drawable.tab_join_btn ,R.drawable.tab_user_btn};

    private String mTextArray[] = {"首页", "商家", "发布","圈子","我的"};

    /**
     * initFragmentTab must run before the unread-count block, because tv_message_count is only
     * assigned while tab 3 is inflated.
     */
    @Override
    protected void initView() {

        initImmersionBar();
        initFragmentTab();
        // EventBus register throws if this object is already registered; the exception is only
        // printed so start-up continues.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RongUtils.init(AppContext.getInstance());
        RongUtils.connectServer();
        UpdateManager.getUpdateManager().checkAppUpdate(mContext, false);
        NewLocationUtils newLocationUtils = new NewLocationUtils(mContext);
        newLocationUtils.startLocation();

        // An empty string or "0" hides the badge; any other value, such as "5", is shown as the
        // badge text.
        String unreadCount = SPUtils.getUnreadCount();
        if (unreadCount.equals("0") || unreadCount.equals("")) {
            tv_message_count.setVisibility(View.GONE);
        } else {
            tv_message_count.setVisibility(View.VISIBLE);
            tv_message_count.setText(unreadCount);
        }

    }

    /**
     * setup must come before addTab, and it places the tab fragments into the realtabcontent
     * container.
     */
    private void initFragmentTab() {
        mLayoutInflater = LayoutInflater.from(this);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        int count = mFragmentArray.length;
        for (int i = 0; i < count; i++) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextArray[i]).setIndicator(getTabItemView(i));
            mTabHost.addTab(tabSpec, mFragmentArray[i], null);
            // getChildAt(i) refers to the tab widget child created by the addTab call just above,
            // so the backgrounds line up with the tab order.
            mTabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.selector_tab_background);
        }
        mTabHost.getTabWidget().setDividerDrawable(null);
    }

    /**
     * Tab 2 inflates its own publish layout and sets no image or text, tab 3 uses the message
     * layout that holds the badge, and the rest share one layout.
     */
    private View getTabItemView(int index) {
        View view = null;
        if (index == 2) {
            view = mLayoutInflater.inflate(R.layout.tab_put_view, null);
        } else if (index == 3) {
            view = mLayoutInflater.inflate(R.layout.tab_item_message, null);
            tv_message_count = view.findViewById(R.id.tv_message_count);
            ImageView imageView = view.findViewById(R.id.imageview);
            imageView.setImageResource(mImageArray[index]);
            TextView textView = view.findViewById(R.id.textview);
            textView.setText(mTextArray[index]);
        } else {
            view = mLayoutInflater.inflate(R.layout.tab_item_view, null);
            ImageView imageView = view.findViewById(R.id.imageview);
            imageView.setImageResource(mImageArray[index]);
            TextView textView = view.findViewById(R.id.textview);
            textView.setText(mTextArray[index]);
        }

        return view;
    }



    @Override
    protected int getResLayoutId() {
        // 设置显示界面
        return R.layout.activity_main;
    }

    @Override
    public void onReloadData() {
    }

    /**
     * Colours the status bar and uses vDivier as the title-bar view that ImmersionBar adjusts.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        ImmersionBar.setTitleBar(this, vDivier);
        mImmersionBar.statusBarColor(R.color.myblue).init();
    }

    /**
     * Back pressed twice within 2000 ms exits: a press at t=10000 shows the toast and stores
     * 10000, a press at 11500 (gap 1500) exits, and a press at 12500 instead (gap 2500) shows the
     * toast again. The menu key is consumed by returning true with no action.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().AppExit(mContext);
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    /**
     * Sticky, so an event posted before registration is still delivered when register runs; MAIN
     * mode runs the handler on the UI thread, so it can change views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MesssageEventBus(MessageEvent event) {
        // The checks are separate ifs, so each event type is tested on every call.
        if (event.type == EventConstant.LOGIN) {
            RongUtils.connectServer();
        }

        if (event.type == EventConstant.PUT_NORMAL) {
            imageview.setImageResource(R.mipmap.btn_fabux);
        }
        if (event.type == EventConstant.PUT_PRESS) {
            imageview.setImageResource(R.mipmap.btn_fabux_press);
        }

        if (event.type == EventConstant.UNREAD_MESSAGE_CHANGE) {
            // An empty message is ignored. If parseInt fails, for example on "abc", the exception
            // is printed and the badge text below is still set to "abc".
            if (!StringUtils.isEmpty(event.message)) {
                try {
                    BageUtils.setBadgeCount(mContext, Integer.parseInt(event.message));
                    NotifyUtils.addNumShortCut(mContext, SplashActivity.class, true, event.message, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // "0" hides the badge; any other non-empty message becomes its text.
                if (event.message.equals("0")) {
                    tv_message_count.setVisibility(View.GONE);
                } else {
                    tv_message_count.setText(event.message);
                    tv_message_count.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Configures the shared ImagePicker instance: up to 9 images, camera shown, and a 580 by 580
     * pixel rectangular crop and output.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(9);                       //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(580);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(580);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(580);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(580);                         //保存文件的高度。单位像素
    }

    /**
     * The picker settings are applied again on every onStart, so they are in place whenever this
     * activity becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initImagePicker();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // removeAllStickyEvents clears sticky events from the default bus, so a new MainActivity
        // does not receive stale LOGIN or badge events on registration.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
        RongUtils.disConnect();
    }
}
