/*
 * Binds the publish list and its swipe-refresh layout into the activity's fields, after the header
 * base binding. With only the activity given, it binds against the window's decor view. It wires
 * no click listeners. unbind clears the target first, so a repeat call throws, then nulls both
 * fields and undoes the base binding last.
 */
package com.miberen.jackofall.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivityWithHeader_ViewBinding;

public class UserPublishActivity_ViewBinding extends BaseActivityWithHeader_ViewBinding {
  private UserPublishActivity target;

  @UiThread
  public UserPublishActivity_ViewBinding(UserPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPublishActivity_ViewBinding(UserPublishActivity target, View source) {
    super(target, source);

    this.target = target;

    target.listview_publish = Utils.findRequiredViewAsType(source, R.id.listview_publish, "field 'listview_publish'", ListView.class);
    // Butter Knife throws here if the layout has no swipeLayout view of this type, so the activity
    // never gets a null refresh layout.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview_publish = null;
    target.swipeRefreshLayout = null;

    super.unbind();
  }
}
