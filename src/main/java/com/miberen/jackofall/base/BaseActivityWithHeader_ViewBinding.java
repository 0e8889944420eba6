/*
 * Binds BaseActivityWithHeader's optional header view after the base binding runs, and clears it
 * again on unbind.
 */
package com.miberen.jackofall.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.miberen.jackofall.R;

import widget.HeaderView;

public class BaseActivityWithHeader_ViewBinding extends BaseActivity_ViewBinding {
  private BaseActivityWithHeader target;

  @UiThread
  public BaseActivityWithHeader_ViewBinding(BaseActivityWithHeader target) {
    // With no view given, the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivityWithHeader_ViewBinding(BaseActivityWithHeader target, View source) {
    super(target, source);

    this.target = target;

    // Leaves headerView null rather than failing when the layout has no header.
    target.headerView = Utils.findOptionalViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
  }

  @Override
  public void unbind() {
    BaseActivityWithHeader target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;

    super.unbind();
  }
}
