/*
 * Base activity that adds three helpers on top of BaseCompatActivity. The first is an optional
 * status layout for load states, whose reload events come back to this activity as its listener.
 * The second is a single progress dialog, created on first show and dismissed in onDestroy. The
 * third is a set of guarded fragment add, replace and hide/show transactions. The soft keyboard is
 * also hidden on every pause.
 */
package com.miberen.jackofall.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;

import com.miberen.jackofall.R;

import widget.LoadEnum;
import widget.StatusLayout;

public abstract class BaseActivity extends BaseCompatActivity implements StatusLayout.OnReloadListener {

    /**
     * Nullable because a layout may lack status_layout, yet the show and hide methods below call
     * it unchecked, so they need a layout that has it.
     */
    @Nullable
    @BindView(R.id.status_layout)
    protected StatusLayout statusLayout;
    private ProgressDialog materialDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the status layout must already be bound there for the
        // listener to be set.
        if (statusLayout != null) {
            statusLayout.setOnReloadListener(this);
        }
    }

    /*显示加载页面*/
    public void showStatusView(LoadEnum loadEnum) {
        statusLayout.showStatusView(loadEnum);
    }

    /*显示加载页面*/
    public void showStatusView(LoadEnum loadEnum, String desc) {
        statusLayout.showStatusView(loadEnum, desc);
    }

    /*隐藏加载页面*/
    public void hideStatusView() {
        statusLayout.hideStatusView();
    }

    /*初始化dialog*/
    private void getDialog(String dialog) {
        // The dialog cannot be dismissed by touching outside it, only by code or the back key.
        materialDialog = new ProgressDialog(this);
        materialDialog.setMessage(dialog);
        materialDialog.setCanceledOnTouchOutside(false);
    }

    public void showLoadingDialog() {
        if (materialDialog == null) {
            getDialog("正在加载...");
        }
        materialDialog.show();
    }

    public void showLoadingDialog(String text) {
        // Example: calling showLoadingDialog with "A" and then with "B" shows A both times,
        // because the message is set only when the dialog is created.
        if (materialDialog == null) {
            getDialog(text);
        }
        materialDialog.show();
    }

    public void dismissLoadingDialog() {
        // Does nothing if no dialog has been shown yet.
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // getCurrentFocus may return null, which hideSoftKeyboard ignores.
        hideSoftKeyboard(getCurrentFocus());
    }

    public void hideSoftKeyboard(View v) {
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void addFragment(int id, Fragment fragment) {
        // A zero id or a null fragment is skipped with no error.
        if (id == 0 || fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            // Tagged by its class and container, so the same fragment is not added there twice.
            String tag = fragment.getClass().getName() + id;
            Fragment fragmentTemp = fragmentManager.findFragmentByTag(tag);
            if (fragmentTemp == null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (transaction != null) {
                    transaction.add(id, fragment, tag);
                    // commitAllowingStateLoss lets the add go through after state has been saved,
                    // but the change is lost if the activity is later restored.
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    public void replaceFragment(int id, Fragment fragment, boolean addToBackStack) {
        replaceFragment(id, fragment, addToBackStack, false);
    }

    /**
     * @param id：The identifier of the container in whose place to put the fragment
     * @param fragment
     * @param addToBackStack
     * @param ifAnim         当前未使用
     */
    private void replaceFragment(int id, Fragment fragment, boolean addToBackStack, boolean ifAnim) {
        if (id == 0 || fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (transaction != null) {
            if (addToBackStack) {
                transaction.addToBackStack(null);//增加置回退栈
            }
            // replace removes every fragment now in the container before adding this one.
            transaction.replace(id, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Unlike the two-argument form, this neither looks for an existing tagged fragment nor allows
     * state loss, so commit throws if state is already saved.
     */
    protected void addFragment(int containerId, Fragment fragment, String tag) {
        if (containerId == 0 || fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (transaction != null) {
                transaction.add(containerId, fragment, tag);
                transaction.commit();
            }
        }
    }

    /**
     * @param reSubFragment:     需要取代fromFragment的那个fragment, 如果之前就add进去了，则直接显示，如果没有add则add
     * @param fromFragment:      当前可见fragment
     * @param containerId:       用来装载fragment的layout_id
     * @param addToBackStack:
     * @param reSubFragmentTag:
     */
    public void replaceFragment(Fragment fromFragment, Fragment reSubFragment,
                                int containerId,
                                boolean addToBackStack, @NonNull String reSubFragmentTag) {
        // Any null fragment or a zero container id ends the call before a transaction is begun.
        if (fromFragment == null || reSubFragment == null || containerId == 0) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }

        //如果为第一次添加
        if (!reSubFragment.isAdded() && !reSubFragmentTag.equals(reSubFragment.getTag())) {
            //隐藏当前的fragment，增加下一个
            transaction.hide(fromFragment).add(containerId, reSubFragment, reSubFragmentTag).commit();
        } else {
            // fromFragment is hidden rather than removed, so its view and state stay alive for a
            // later show.
            transaction.hide(fromFragment).show(reSubFragment).commit();
        }
    }

    public int getCompatColor(int colorId) {
        return ContextCompat.getColor(mContext, colorId);
    }


    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to a window being
        // destroyed.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
