/*
 * Connects each field of the adapter's row holder to the view with the matching resource id in an
 * inflated row, and clears those fields on unbind. Every lookup is optional, so a field stays null
 * when the row's layout has no view with that id. This matters because one Holder type serves
 * several row layouts, and each layout holds only some of these views. The constructor does all
 * the lookups at once. A later single call to unbind drops them again.
 */
package com.miberen.jackofall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberen.jackofall.R;
import com.sunfusheng.marqueeview.MarqueeView;

import widget.NoScrollGridView;

/**
 * ButterKnife uses this class to bind a ListViewStoreListAdapter.Holder, the adapter's per-row
 * view holder.
 */
public class ListViewStoreListAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder so unbind can reach it. It is set to null after unbinding, which is how
   * a second unbind call is detected.
   */
  private ListViewStoreListAdapter.Holder target;

  @UiThread
  public ListViewStoreListAdapter$Holder_ViewBinding(ListViewStoreListAdapter.Holder target,
      View source) {
    this.target = target;

    // An id that is absent from the inflated layout leaves the field null instead of throwing. The
    // quoted text only names the field in the error raised when a found view has the wrong class.
    target.gridview_top_menu = Utils.findOptionalViewAsType(source, R.id.gridview_top_menu, "field 'gridview_top_menu'", NoScrollGridView.class);
    target.iv_user_face = Utils.findOptionalViewAsType(source, R.id.iv_user_face, "field 'iv_user_face'", ImageView.class);
    target.marqueeView = Utils.findOptionalViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.llayout_item = Utils.findOptionalViewAsType(source, R.id.llayout_item, "field 'llayout_item'", LinearLayout.class);
    target.llayout_add = Utils.findOptionalViewAsType(source, R.id.llayout_add, "field 'llayout_add'", LinearLayout.class);
    target.llayout_gps = Utils.findOptionalViewAsType(source, R.id.llayout_gps, "field 'llayout_gps'", LinearLayout.class);
    target.tv_name = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findOptionalViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_banner2 = Utils.findOptionalViewAsType(source, R.id.iv_banner2, "field 'iv_banner2'", ImageView.class);
    target.rl_zan = Utils.findOptionalViewAsType(source, R.id.rl_zan, "field 'rl_zan'", RelativeLayout.class);
    // The field gold_cion1 is filled from the view whose id is iv_gold, so the field name and the
    // id differ here.
    target.gold_cion1 = Utils.findOptionalViewAsType(source, R.id.iv_gold, "field 'gold_cion1'", ImageView.class);
    target.iv_store_face = Utils.findOptionalViewAsType(source, R.id.iv_store_face, "field 'iv_store_face'", ImageView.class);
    target.tv_zaninfo = Utils.findOptionalViewAsType(source, R.id.tv_zaninfo, "field 'tv_zaninfo'", TextView.class);
    target.iv_sanjiao = Utils.findOptionalViewAsType(source, R.id.iv_sanjiao, "field 'iv_sanjiao'", ImageView.class);
    target.tv_hot_sort = Utils.findOptionalViewAsType(source, R.id.tv_hot_sort, "field 'tv_hot_sort'", TextView.class);
    target.tv_time_sort = Utils.findOptionalViewAsType(source, R.id.tv_time_sort, "field 'tv_time_sort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListViewStoreListAdapter.Holder target = this.target;
    // A second call finds the target already cleared and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.gridview_top_menu = null;
    target.iv_user_face = null;
    target.marqueeView = null;
    target.llayout_item = null;
    target.llayout_add = null;
    target.llayout_gps = null;
    target.tv_name = null;
    target.tv_address = null;
    target.iv_banner2 = null;
    target.rl_zan = null;
    target.gold_cion1 = null;
    target.iv_store_face = null;
    target.tv_zaninfo = null;
    target.iv_sanjiao = null;
    target.tv_hot_sort = null;
    target.tv_time_sort = null;
  }
}
