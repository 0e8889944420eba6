package com.miberen.jackofall.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.miberen.jackofall.app.AppManager;

/**
 * Root of the screens: sets the layout from getResLayoutId(), binds the views with ButterKnife,
 * then calls initView(). Each screen stays on AppManager's stack while it is alive.
 */
public abstract class BaseCompatActivity extends AppCompatActivity {

    /* The screen itself, handed to dialogs, adapters and share actions. */
    protected Activity mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        setContentView(getResLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    protected abstract int getResLayoutId();

    protected abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }
}
