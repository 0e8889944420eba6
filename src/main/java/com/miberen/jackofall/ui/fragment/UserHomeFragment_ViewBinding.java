/*
 * Binds UserHomeFragment's menu grid, avatar, area and nickname views inside the header-fragment
 * layout. Taps on the user row go to onViewClicked, which takes no arguments. The row has no field
 * on the fragment and is kept here only so that unbind can remove its listener.
 */
package com.miberen.jackofall.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseFragmentWithHeader_ViewBinding;

import widget.NoScrollGridView;

/**
 * Binds the profile summary and the menu grid; the user row opens the profile or login.
 */
public class UserHomeFragment_ViewBinding extends BaseFragmentWithHeader_ViewBinding {
  private UserHomeFragment target;

  private View llUserView;

  @UiThread
  public UserHomeFragment_ViewBinding(final UserHomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.gridview_top_menu = Utils.findRequiredViewAsType(source, R.id.gridview_top_menu, "field 'gridview_top_menu'", NoScrollGridView.class);
    target.iv_user_face = Utils.findRequiredViewAsType(source, R.id.iv_user_face, "field 'iv_user_face'", ImageView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    // The lookup still throws if ll_user is absent, even though only its click is used.
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserHomeFragment target = this.target;
    // Calling unbind again throws, because target is now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview_top_menu = null;
    target.iv_user_face = null;
    target.tv_area = null;
    target.tv_nickname = null;

    // The row's listener is dropped before super.unbind releases the header bindings.
    llUserView.setOnClickListener(null);
    llUserView = null;

    super.unbind();
  }
}
