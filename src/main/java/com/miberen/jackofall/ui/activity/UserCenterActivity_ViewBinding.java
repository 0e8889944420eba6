/*
 * Binds the user center screen's views into the activity's fields and routes taps on the store row
 * to onStoreClick, then clears all of it in unbind. The one-argument constructor binds against the
 * window's decor view. The two-argument one first runs the header base binding, then looks up each
 * view by id; Butter Knife throws if a required view is missing or has the wrong type. unbind
 * works once per binding: it clears the target first, so a repeat call throws, and it undoes the
 * base binding last.
 */
package com.miberen.jackofall.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivityWithHeader_ViewBinding;

public class UserCenterActivity_ViewBinding extends BaseActivityWithHeader_ViewBinding {
  private UserCenterActivity target;

  private View rlStoreView;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_store, "field 'rl_store' and method 'onStoreClick'");
    target.rl_store = Utils.castView(view, R.id.rl_store, "field 'rl_store'", RelativeLayout.class);
    // The row view is kept in a field only so unbind can remove its click listener later.
    rlStoreView = view;
    // Butter Knife's debouncing listener drops taps that arrive before the previous one is
    // handled, so a quick double tap calls onStoreClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStoreClick();
      }
    });
    target.tv_store_fanwei = Utils.findRequiredViewAsType(source, R.id.tv_store_fanwei, "field 'tv_store_fanwei'", TextView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.iv_user_face = Utils.findRequiredViewAsType(source, R.id.iv_user_face, "field 'iv_user_face'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.listview_index = Utils.findRequiredViewAsType(source, R.id.listview_index, "field 'listview_index'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing fields is what makes a second unbind throw instead of
    // writing nulls into an activity already released.
    this.target = null;

    target.rl_store = null;
    target.tv_store_fanwei = null;
    target.tv_store_name = null;
    target.iv_user_face = null;
    target.tv_nickname = null;
    target.listview_index = null;
    target.swipeRefreshLayout = null;

    // The listener is detached so the anonymous class, which holds the activity, no longer hangs
    // off the row view.
    rlStoreView.setOnClickListener(null);
    rlStoreView = null;

    // The base binding is undone last, after this class has released everything it set.
    super.unbind();
  }
}
