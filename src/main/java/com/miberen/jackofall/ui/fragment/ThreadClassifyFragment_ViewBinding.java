/*
 * Binds ThreadClassifyFragment's ListView and SwipeRefreshLayout fields from the inflated view,
 * failing with an error that names the field when an id is missing, and clears them again on
 * unbind.
 */
package com.miberen.jackofall.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseFragment_ViewBinding;

public class ThreadClassifyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ThreadClassifyFragment target;

  @UiThread
  public ThreadClassifyFragment_ViewBinding(ThreadClassifyFragment target, View source) {
    super(target, source);

    this.target = target;

    target.listview_index = Utils.findRequiredViewAsType(source, R.id.listview_index, "field 'listview_index'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ThreadClassifyFragment target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview_index = null;
    target.swipeRefreshLayout = null;

    super.unbind();
  }
}
