/*
 * Shows one publish category's sub-types as swipeable tabs, with one ThreadClassifyFragment per
 * sub-type. initView reads the title, fabuType and optional fabuSmallType from the intent and
 * loads the menu list from SPUtils. initFragment then picks the menu entry whose fabutype matches
 * and finds the tab position of the requested sub-type. It also builds the parallel title and
 * fragment lists. setTabsValue finally attaches the adapter to the ViewPager, opens the chosen tab
 * and styles the tab strip.
 */
package com.miberen.jackofall.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import butterknife.BindView;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivityWithHeader;
import com.miberen.jackofall.module.PublishMenu;
import com.miberen.jackofall.ui.fragment.ThreadClassifyFragment;
import com.miberen.jackofall.utils.SPUtils;
import com.miberen.jackofall.utils.StringUtils;
import com.miberen.jackofall.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import widget.PagerSlidingTabStrip;

/**
 * 主题分类
 * <p>
 * PagerSlidingTabStrip viewpager
 */
public class ThreadClassifyActivity extends BaseActivityWithHeader {
    @BindView(R.id.tabs_login)
    PagerSlidingTabStrip tabsLogin;
    @BindView(R.id.pager_login)
    ViewPager pagerLogin;
    private DisplayMetrics dm;
    List<PublishMenu> rows;
    List<String> titles;
    List<Fragment> fragments;
    LoginPagerAdapter loginPagerAdapter;
    /**
     * Menu entry whose fabutype equals fabuType, set by the first match in initFragment; it
     * supplies the tab names and sub-type codes.
     */
    PublishMenu publishMenu;
    String fabuType;
    String fabuSmallType;
    /**
     * Position of the tab opened first; it stays 0 when no sub-type was passed or none of the
     * entry's sub-types equals it.
     */
    private int index = 0;

    /**
     * Opens the category on its first tab, because no sub-type extra is sent.
     */
    public static void start(Activity activity, String fabuType, String title) {
        Intent intent = new Intent(activity, ThreadClassifyActivity.class);
        intent.putExtra("fabuType", fabuType);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * Opens the category with the tab whose sub-type code equals fabuSmallType selected.
     */
    public static void start(Activity activity, String fabuType, String fabuSmallType, String title) {
        Intent intent = new Intent(activity, ThreadClassifyActivity.class);
        intent.putExtra("fabuType", fabuType);
        intent.putExtra("fabuSmallType", fabuSmallType);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onHeadLeftClick() {
        finish();
    }

    @Override
    protected void initView() {
        // The extras and the menu rows must be read before initFragment, which matches against
        // them.
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        rows = SPUtils.getMenuType();
        fabuType = getIntent().getStringExtra("fabuType");
        fabuSmallType = getIntent().getStringExtra("fabuSmallType");
        initFragment();
    }

    private void initFragment() {
        // Scans the cached menu rows for the entry of this category; the break at the end keeps
        // the first match.
        for (PublishMenu temp : rows) {
            if (temp.getFabutype().equals(fabuType)) {
                publishMenu = temp;
                // Example: with sub-types ["a","b","c"] and fabuSmallType "c", the loop stops at i
                // = 2, so index is 2.
                if (!StringUtils.isEmpty(fabuSmallType)) {
                    for (int i = 0; i < temp.getFabusmalltype().length; i++) {
                        String tempSmall = temp.getFabusmalltype()[i];
                        if (tempSmall.equals(fabuSmallType)) {
                            index = i;
                            break;
                        }
                    }
                }

                break;
            }
        }
        titles = new ArrayList<String>();
        fragments = new ArrayList<Fragment>();
        // The tab count comes from the name array, and name i is paired with sub-type code i.
        // Titles and fragments therefore share positions, and the sub-type array must be at least
        // as long as the name array.
        for (int i = 0; i < publishMenu.getFabusmallname().length; i++) {
            String temp = publishMenu.getFabusmallname()[i];
            titles.add(temp);
            ThreadClassifyFragment threadClassifyFragment = new ThreadClassifyFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives the category and its own sub-type code through its arguments
            // bundle.
            bundle.putString("fabutype", fabuType);
            bundle.putString("fabusmalltype", publishMenu.getFabusmalltype()[i]);
            threadClassifyFragment.setArguments(bundle);
            fragments.add(threadClassifyFragment);
        }
        // The adapter reads the outer titles and fragments lists, so both must be filled before it
        // is attached.
        loginPagerAdapter = new LoginPagerAdapter(getSupportFragmentManager());
        setTabsValue();
    }

    @Override
    public void onReloadData() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_thread_classify;
    }

    /**
     * Serves the prebuilt fragments by position; its count comes from titles, which always has the
     * same size as fragments.
     */
    private class LoginPagerAdapter extends FragmentPagerAdapter {

        public LoginPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }

    private void setTabsValue() {
        // 获取屏幕的dp
        dm = getResources().getDisplayMetrics();
        // Keeps up to two pages on each side of the current one alive instead of destroying them.
        pagerLogin.setOffscreenPageLimit(2);
        pagerLogin.setAdapter(loginPagerAdapter);
        // The adapter is set first so that the tab at index exists when it is selected.
        pagerLogin.setCurrentItem(index);
        tabsLogin.setViewPager(pagerLogin);
        // 设置Tab是自动填充满屏幕的
        tabsLogin.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        tabsLogin.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        tabsLogin.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab Indicator的高度
        tabsLogin.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        // 设置Tab标题文字的大小
        if (getWindowManager().getDefaultDisplay().getHeight() == 2070) {
            // On a default display exactly 2070 pixels tall, the text is 19sp converted to pixels;
            // for example, with a scaled density of 3 this gives 57 px.
            tabsLogin.setTextSize((int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 19, dm));
        } else {
            // On other displays, the sp16 dimension is read as whole pixels, passed through
            // UIUtils.px2dip, and applied as an SP value.
            float sp16 = getResources().getDimensionPixelOffset(R.dimen.sp16);
            tabsLogin.setTextSize((int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, UIUtils.px2dip(sp16), dm));
        }

        // 设置Tab Indicator的颜色
        tabsLogin.setIndicatorColor(ContextCompat.getColor(this,R.color.myblue));
        // 设置选中Tab文字的颜色
        tabsLogin.setSelectedTextColor(ContextCompat.getColor(this,R.color.black));
        // 设置Tab文字的颜色
        tabsLogin.setTextColor(ContextCompat.getColor(this,R.color.black));
        // 取消点击Tab时的背景色
        tabsLogin.setTabBackground(0);
        // Passes the selected tab position as the strip's scroll offset.
        tabsLogin.setScrollOffset(index);
    }
}
