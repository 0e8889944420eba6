/*
 * Binds BaseFragmentWithHeader's optional header view inside the given root view, and clears it on
 * unbind.
 */
package com.miberen.jackofall.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.miberen.jackofall.R;

import widget.HeaderView;

public class BaseFragmentWithHeader_ViewBinding extends BaseFragment_ViewBinding {
  private BaseFragmentWithHeader target;

  @UiThread
  public BaseFragmentWithHeader_ViewBinding(BaseFragmentWithHeader target, View source) {
    super(target, source);

    this.target = target;

    // Leaves headerView null instead of failing when the layout has no header.
    target.headerView = Utils.findOptionalViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
  }

  @Override
  public void unbind() {
    BaseFragmentWithHeader target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;

    super.unbind();
  }
}
