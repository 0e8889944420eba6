/*
 * Binds CollectThreadActivity's list and swipe-refresh layout into its fields, after the base
 * class has bound the header views. unbind clears both before the base cleanup runs. A second
 * unbind throws, because target is cleared on the first.
 */
package com.miberen.jackofall.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivityWithHeader_ViewBinding;

public class CollectThreadActivity_ViewBinding extends BaseActivityWithHeader_ViewBinding {
  private CollectThreadActivity target;

  @UiThread
  public CollectThreadActivity_ViewBinding(CollectThreadActivity target) {
    // Without an explicit root, views are found under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectThreadActivity_ViewBinding(CollectThreadActivity target, View source) {
    super(target, source);

    this.target = target;

    target.listview_index = Utils.findRequiredViewAsType(source, R.id.listview_index, "field 'listview_index'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectThreadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview_index = null;
    target.swipeRefreshLayout = null;

    super.unbind();
  }
}
