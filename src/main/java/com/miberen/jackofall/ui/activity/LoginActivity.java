/*
 * Builds the login screen as a swipeable pager of two fragments with a tab strip above it. The
 * titles and fragments arrays run in parallel: index 0 is account login and index 1 is phone
 * login, and the adapter serves both by position. The tab strip reads the titles through
 * getPageTitle once setViewPager links it to the pager.
 */
package com.miberen.jackofall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivityWithHeader;
import com.miberen.jackofall.ui.fragment.LoginAccountFragment;
import com.miberen.jackofall.ui.fragment.LoginPhoneFragment;

import widget.PagerSlidingTabStrip;

/**
 * Login screen: account login and phone login as two tabs. Each fragment finishes this screen
 * when its login succeeds.
 */
public class LoginActivity extends BaseActivityWithHeader {

    private final String[] titles = {"账号登录", "手机登录"};
    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for that
     * position yet, so fragments it has restored take precedence over these instances.
     */
    private final Fragment[] fragments = {new LoginAccountFragment(), new LoginPhoneFragment()};

    /**
     * Starts the activity with no extras and no flags, so context must be an activity; a
     * non-activity context would need FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setTitle("登录");
        ViewPager pagerLogin = (ViewPager) findViewById(R.id.pager_login);
        PagerSlidingTabStrip tabsLogin = (PagerSlidingTabStrip) findViewById(R.id.tabs_login);
        pagerLogin.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public int getCount() {
                // The count comes from titles, so both arrays must keep the same length or getItem
                // would index past the end of fragments.
                return titles.length;
            }
        });
        tabsLogin.setViewPager(pagerLogin);
        tabsLogin.setShouldExpand(true);
        tabsLogin.setIndicatorColor(ContextCompat.getColor(this, R.color.myblue));
        tabsLogin.setSelectedTextColor(ContextCompat.getColor(this, R.color.myblue));
        tabsLogin.setTextColor(ContextCompat.getColor(this, R.color.black));
    }

    @Override
    protected void onHeadLeftClick() {
        finish();
    }

    /**
     * Left empty: this screen has nothing to reload.
     */
    @Override
    public void onReloadData() {

    }
}
