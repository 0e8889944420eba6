/*
 * Binds BaseFragment's status layout from the fragment's view root and clears it on unbind. Unlike
 * the activity binder there is no decor-view constructor, so the caller must pass the inflated
 * view.
 */
package com.miberen.jackofall.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberen.jackofall.R;

import widget.StatusLayout;

/**
 * Binds the optional status layout of every fragment.
 */
public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // Optional lookup: a layout without R.id.status_layout leaves statusLayout null.
    target.statusLayout = Utils.findOptionalViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes any later unbind call fail on the check above.
    this.target = null;

    target.statusLayout = null;
  }
}
