/*
 * Base fragment that inflates its layout only once and returns the same view on later onCreateView
 * calls. It binds views with ButterKnife and then runs the subclass's onCreateView() hook. A
 * progress dialog is built afterwards and dismissed in onDestroy. A status layout, when present,
 * sends reloads to this fragment.
 */
package com.miberen.jackofall.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miberen.jackofall.R;

import widget.LoadEnum;
import widget.StatusLayout;

public abstract class BaseFragment extends Fragment implements StatusLayout.OnReloadListener {

    /**
     * Kept across view recreation, so bindings and setup done in the hook survive a return from
     * the back stack.
     */
    protected View view;

    @Nullable
    @BindView(R.id.status_layout)
    protected StatusLayout statusLayout;

    protected ProgressDialog progressDialog;
    protected Context mContext;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, binds and runs the hook; later calls reuse the cached
        // view.
        if (view == null) {
            try {
                view = inflater.inflate(getlayoutId(), container, false);
                //绑定view
                ButterKnife.bind(this, view);
                // Set before the hook runs, so onCreateView() can already use mContext.
                mContext = getActivity();

                //初始化数据
                onCreateView();

                //初始化ProgressDialog
                progressDialog = new ProgressDialog(mContext);
                progressDialog.setMessage("正在加载...");
                progressDialog.setCanceledOnTouchOutside(false);
                if (statusLayout != null) {
                    statusLayout.setOnReloadListener(this);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //若view以后有父亲了，则移除掉自己
        ViewGroup parent =(ViewGroup) view.getParent();
        // A cached view may still be attached to the previous container, and adding a view that
        // has a parent throws, so it is detached first.
        if (parent != null){
            parent.removeView(view);
        }
        return view;
    }

    /**
     * Runs once per fragment instance, right after views are bound.
     */
    protected abstract void onCreateView();

    public abstract int getlayoutId();

    public void showStatusView(LoadEnum loadEnum) {
        // Needs a layout with status_layout, since statusLayout is called without a null check.
        statusLayout.showStatusView(loadEnum);
    }

    public void showStatusView(LoadEnum loadEnum, String desc) {
        statusLayout.showStatusView(loadEnum, desc);
    }

    public void hideStatusView() {
        statusLayout.hideStatusView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
