/*
 * Binds the six view fields of ListViewStoreDetailAdapter's holder to views found in one row
 * layout, and clears them on unbind. Every lookup is optional, so a layout without a given id
 * leaves that field null instead of throwing. This lets one holder class serve all three row
 * layouts. unbind sets every field to null and throws if it is called a second time.
 */
package com.miberen.jackofall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberen.jackofall.R;

public class ListViewStoreDetailAdapter$Holder_ViewBinding implements Unbinder {
  private ListViewStoreDetailAdapter.Holder target;

  @UiThread
  public ListViewStoreDetailAdapter$Holder_ViewBinding(ListViewStoreDetailAdapter.Holder target,
      View source) {
    this.target = target;

    target.tv_store_name = Utils.findOptionalViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_store_address = Utils.findOptionalViewAsType(source, R.id.tv_store_address, "field 'tv_store_address'", TextView.class);
    target.tv_store_regon = Utils.findOptionalViewAsType(source, R.id.tv_store_regon, "field 'tv_store_regon'", TextView.class);
    target.tv_store_detail = Utils.findOptionalViewAsType(source, R.id.tv_store_detail, "field 'tv_store_detail'", TextView.class);
    target.llayout_gps = Utils.findOptionalViewAsType(source, R.id.llayout_gps, "field 'llayout_gps'", LinearLayout.class);
    target.iv_img = Utils.findOptionalViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListViewStoreDetailAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails the null check above.
    this.target = null;

    target.tv_store_name = null;
    target.tv_store_address = null;
    target.tv_store_regon = null;
    target.tv_store_detail = null;
    target.llayout_gps = null;
    target.iv_img = null;
  }
}
