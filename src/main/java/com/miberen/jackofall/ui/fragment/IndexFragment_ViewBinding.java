/*
 * Connects an IndexFragment's view fields to the views of an inflated layout and routes clicks on
 * the header row to the fragment's onHeadLeftClick, after the base binding has done its own
 * lookups. unbind reverses this: it clears the fragment's fields, removes the click listener and
 * then lets the base class release its part. It can run only once, because a second call finds the
 * target already null and throws.
 */
package com.miberen.jackofall.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseFragment_ViewBinding;

public class IndexFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held only until unbind; a null value marks the binding as released.
   */
  private IndexFragment target;

  /**
   * Kept so that unbind can remove the listener from the same view that received it.
   */
  private View rlHeaderView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.listview_index = Utils.findRequiredViewAsType(source, R.id.listview_index, "field 'listview_index'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.txt_header_title = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txt_header_title'", TextView.class);
    // The header is looked up once as a plain View so that it can both be cast into the field and
    // carry the click listener.
    view = Utils.findRequiredView(source, R.id.rl_header, "field 'rl_header' and method 'onHeadLeftClick'");
    target.rl_header = Utils.castView(view, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    rlHeaderView = view;
    // The debouncing listener ignores repeated clicks that arrive before it re-enables itself, so
    // a fast double tap reaches onHeadLeftClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadLeftClick();
      }
    });
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview_index = null;
    target.swipeRefreshLayout = null;
    target.txt_header_title = null;
    target.rl_header = null;

    // Removing the listener stops the anonymous listener, which holds the fragment, from staying
    // attached after the binding is released.
    rlHeaderView.setOnClickListener(null);
    rlHeaderView = null;

    // This subclass clears its own fields first, then the base class releases the ones it bound.
    super.unbind();
  }
}
