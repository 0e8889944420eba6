/*
 * Fragment form of the header base class. Once the view is created, an optional header view sends
 * its clicks to onClick, which maps the left and right areas to onHeadLeftClick and
 * onHeadRightClick. There is no title hook here. The setters call headerView unchecked, so the
 * layout must include the header.
 */
package com.miberen.jackofall.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.miberen.jackofall.R;

import widget.HeaderView;

public abstract class BaseFragmentWithHeader extends BaseFragment implements View.OnClickListener {
    @Nullable
    @BindView(R.id.header)
    public HeaderView headerView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // onViewCreated runs after BaseFragment.onCreateView has bound headerView, so the field is
        // set by the time the listener is attached.
        super.onViewCreated(view, savedInstanceState);
        if (headerView != null) {
            headerView.bindOnclickListener(this);
        }
    }

    /**
     * These helpers need a layout with the header id, since headerView is not checked for null.
     */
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

    @Override
    public void onClick(View v) {
        // Other ids, the title included, do nothing.
        switch (v.getId()) {

            case R.id.txt_header_left:
            case R.id.img_header_left:
                onHeadLeftClick();
                break;

            case R.id.txt_header_right:
            case R.id.img_header_right:
                onHeadRightClick();
                break;
        }
    }
}
