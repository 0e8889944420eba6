/*
 * Binds the two ImageView fields of GridViewSelectImgAdapter's row holder to views found by id in
 * an inflated row, and clears them again on unbind. Each lookup fails if the view is missing or
 * has the wrong type.
 */
package com.miberen.jackofall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberen.jackofall.R;

public class GridViewSelectImgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GridViewSelectImgAdapter.ViewHolder target;

  @UiThread
  public GridViewSelectImgAdapter$ViewHolder_ViewBinding(GridViewSelectImgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_clear_img1 = Utils.findRequiredViewAsType(source, R.id.iv_clear_img1, "field 'iv_clear_img1'", ImageView.class);
    target.iv_add1 = Utils.findRequiredViewAsType(source, R.id.iv_add1, "field 'iv_add1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridViewSelectImgAdapter.ViewHolder target = this.target;
    // Clearing target below means a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_clear_img1 = null;
    target.iv_add1 = null;
  }
}
