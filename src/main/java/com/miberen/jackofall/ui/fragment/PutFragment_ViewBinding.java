/*
 * Binds PutFragment's menu grid to its layout view after the header base binding runs. On unbind
 * it clears that field before the base clears its own; a second unbind throws because the target
 * is already null.
 */
package com.miberen.jackofall.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseFragmentWithHeader_ViewBinding;

import widget.NoScrollGridView;

public class PutFragment_ViewBinding extends BaseFragmentWithHeader_ViewBinding {
  /**
   * Null after unbind, which is how a repeated call is detected.
   */
  private PutFragment target;

  @UiThread
  public PutFragment_ViewBinding(PutFragment target, View source) {
    super(target, source);

    this.target = target;

    target.gridview_top_menu = Utils.findRequiredViewAsType(source, R.id.gridview_top_menu, "field 'gridview_top_menu'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    PutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview_top_menu = null;

    super.unbind();
  }
}
