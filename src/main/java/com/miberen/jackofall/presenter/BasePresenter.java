package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.presenter.view.BaseView;

/**
 * Common presenter state: the context it works in and the view it reports to. Subclasses
 * override attachView to keep the view under their own view type.
 */
public class BasePresenter implements IPresenter {

    protected Context mContext;
    protected BaseView mView;

    public BasePresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(BaseView baseView) {
        this.mView = baseView;
    }

    @Override
    public void onPause() {
        // No paused state to keep.
    }

    @Override
    public void onResume() {
        // Nothing to restart.
    }

    @Override
    public void onDestroy() {
        mView = null;
    }
}
