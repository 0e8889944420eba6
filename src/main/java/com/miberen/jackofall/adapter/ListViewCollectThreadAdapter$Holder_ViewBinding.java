/*
 * Finds each view of an inflated adapter row by id, casts it to its declared type and stores it in
 * the matching field of a ListViewCollectThreadAdapter.Holder, and clears those fields again on
 * unbind. The constructor runs on the UI thread with the row view as source. Every lookup is
 * optional, so one Holder can serve row layouts that contain different subsets of these ids.
 * unbind may run only once: the stored target is dropped on the first call, so a second call
 * throws.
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

import widget.NoScrollGridView;

public class ListViewCollectThreadAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is non-null between construction and the first unbind, and
   * null afterwards marks the bindings as cleared.
   */
  private ListViewCollectThreadAdapter.Holder target;

  @UiThread
  public ListViewCollectThreadAdapter$Holder_ViewBinding(ListViewCollectThreadAdapter.Holder target,
      View source) {
    this.target = target;

    // Optional lookup: if the source has no view with this id, the field is set to null instead of
    // failing. The quoted field name only appears in the error raised when the found view is not
    // of the expected class.
    target.iv_user_face = Utils.findOptionalViewAsType(source, R.id.iv_user_face, "field 'iv_user_face'", ImageView.class);
    target.gridview_top_menu = Utils.findOptionalViewAsType(source, R.id.gridview_top_menu, "field 'gridview_top_menu'", NoScrollGridView.class);
    target.tv_user_name = Utils.findOptionalViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_content = Utils.findOptionalViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_mobile = Utils.findOptionalViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_time = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_push = Utils.findOptionalViewAsType(source, R.id.tv_push, "field 'tv_push'", TextView.class);
    target.tv_lable = Utils.findOptionalViewAsType(source, R.id.tv_lable, "field 'tv_lable'", TextView.class);
    target.llayout_weiliao = Utils.findOptionalViewAsType(source, R.id.llayout_weiliao, "field 'llayout_weiliao'", LinearLayout.class);
    target.llayout_dianhua = Utils.findOptionalViewAsType(source, R.id.llayout_dianhua, "field 'llayout_dianhua'", LinearLayout.class);
    target.tv_quanshi = Utils.findOptionalViewAsType(source, R.id.tv_quanshi, "field 'tv_quanshi'", TextView.class);
    target.tv_quxian = Utils.findOptionalViewAsType(source, R.id.tv_quxian, "field 'tv_quxian'", TextView.class);
    target.tv_jiedao = Utils.findOptionalViewAsType(source, R.id.tv_jiedao, "field 'tv_jiedao'", TextView.class);
    target.gridview_image = Utils.findOptionalViewAsType(source, R.id.gridview_image, "field 'gridview_image'", NoScrollGridView.class);
    target.tv_cun = Utils.findOptionalViewAsType(source, R.id.tv_cun, "field 'tv_cun'", TextView.class);
    target.tv_zaninfo = Utils.findOptionalViewAsType(source, R.id.tv_zaninfo, "field 'tv_zaninfo'", TextView.class);
    target.iv_reply = Utils.findOptionalViewAsType(source, R.id.iv_reply, "field 'iv_reply'", ImageView.class);
    target.tv_zan = Utils.findOptionalViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.llayout_zan = Utils.findOptionalViewAsType(source, R.id.llayout_zan, "field 'llayout_zan'", LinearLayout.class);
    target.rl_list_item = Utils.findOptionalViewAsType(source, R.id.rl_list_item, "field 'rl_list_item'", RelativeLayout.class);
    target.llayout_share = Utils.findOptionalViewAsType(source, R.id.llayout_share, "field 'llayout_share'", LinearLayout.class);
    target.llayout_menu = Utils.findOptionalViewAsType(source, R.id.llayout_menu, "field 'llayout_menu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any view is released, so a
    // repeated unbind sees null and throws instead of clearing twice.
    ListViewCollectThreadAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the Holder's references to the row's views, so after unbind the
    // Holder no longer keeps that view hierarchy reachable.
    target.iv_user_face = null;
    target.gridview_top_menu = null;
    target.tv_user_name = null;
    target.tv_content = null;
    target.tv_mobile = null;
    target.tv_time = null;
    target.tv_push = null;
    target.tv_lable = null;
    target.llayout_weiliao = null;
    target.llayout_dianhua = null;
    target.tv_quanshi = null;
    target.tv_quxian = null;
    target.tv_jiedao = null;
    target.gridview_image = null;
    target.tv_cun = null;
    target.tv_zaninfo = null;
    target.iv_reply = null;
    target.tv_zan = null;
    target.llayout_zan = null;
    target.rl_list_item = null;
    target.llayout_share = null;
    target.llayout_menu = null;
  }
}
