/*
 * Adds a shared header bar and an immersive status bar to BaseActivity. When the optional header
 * view is bound, its clicks come back to onClick. onClick maps the left, right and title areas to
 * three hooks, and only the left one must be implemented. The title and icon setters call
 * headerView unchecked, so they need a layout with the header id.
 */
package com.miberen.jackofall.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.miberen.jackofall.R;

import widget.HeaderView;

public abstract class BaseActivityWithHeader extends BaseActivity implements View.OnClickListener {

    @Nullable
    @BindView(R.id.header)
    public HeaderView headerView;

    /**
     * Set only when isImmersionBarEnabled returns true, which is why onDestroy checks it for null.
     */
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (headerView != null) {
            headerView.bindOnclickListener(this);
        }
        // A subclass returns false here to leave the status bar untouched.
        if(isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    //BarLib：初始化状态栏
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        ImmersionBar.setTitleBar(this, headerView);
        mImmersionBar.statusBarColor(R.color.myblue)
                .init();

    }

    //BarLib：是否可以实现沉浸式，默认为true
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected final void setTitle(String title) {
        headerView.setTitle(title);
    }

    protected final void hiddenLeftIcon() {
        headerView.setVisibleOnLeftIcon(View.GONE);
    }

    protected final void showLeftIcon() {
        headerView.setVisibleOnLeftIcon(View.VISIBLE);
    }

    protected final void hiddenRightIcon() {
        headerView.setVisibleOnRightIcon(View.GONE);
    }

    protected final void showRightIcon() {
        headerView.setVisibleOnRightIcon(View.VISIBLE);
    }

    protected final void setLeftIcon(int resId) {
        headerView.setLeftIcon(resId);
    }

    protected final void setRightIcon(int resId) {
        headerView.setRightIcon(resId);
    }

    protected final void setLeftText(String lText) {
        headerView.setLeftText(lText);
    }

    protected final void setRightText(String rText) {
        headerView.setRightText(rText);
    }

    protected final void hiddenHeader() {
        headerView.setVisibility(View.GONE);
    }

    protected abstract void onHeadLeftClick();

    protected void onHeadRightClick() {
    }

    protected void onHeadTitleClick() {
    }


    @Override

    public void onClick(View v) {
        // Clicks on any other id do nothing.
        switch (v.getId()) {

            case R.id.txt_header_left:
            case R.id.img_header_left:
                onHeadLeftClick();
                break;

            case R.id.txt_header_right:
            case R.id.img_header_right:
                onHeadRightClick();
                break;

            case R.id.txt_header_title:
                onHeadTitleClick();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放ImmersionBar
        if(mImmersionBar != null){
            // Null when initImmersionBar never ran, in which case nothing is released.
            mImmersionBar.destroy();
        }
    }
}
