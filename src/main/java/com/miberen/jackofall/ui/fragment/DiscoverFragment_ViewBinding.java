/*
 * Binds DiscoverFragment's list, refresh layout and search row from the inflated view after the
 * base class binds its own, and routes search-row clicks to onSearchClick. unbind reverses all of
 * this.
 */
package com.miberen.jackofall.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseFragmentWithHeader_ViewBinding;

public class DiscoverFragment_ViewBinding extends BaseFragmentWithHeader_ViewBinding {
  private DiscoverFragment target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View rlSearchView;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.listview_index = Utils.findRequiredViewAsType(source, R.id.listview_index, "field 'listview_index'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The search row is looked up once, then used for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onSearchClick'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    rlSearchView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview_index = null;
    target.swipeRefreshLayout = null;
    target.rl_search = null;

    rlSearchView.setOnClickListener(null);
    rlSearchView = null;

    super.unbind();
  }
}
