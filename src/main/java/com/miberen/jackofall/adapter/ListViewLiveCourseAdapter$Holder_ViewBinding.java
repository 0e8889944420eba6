/*
 * Binds and unbinds the view fields of a ListViewLiveCourseAdapter.Holder. The constructor looks
 * up each field by resource id in the given row view and stores it on the holder, and unbind sets
 * every one of those fields back to null. Every lookup is optional, so a layout that lacks an id
 * leaves that field null instead of failing. This lets the single holder type serve all of the
 * different row layouts the adapter inflates. Each binding can be unbound once; a second unbind
 * throws, because the target reference is cleared on the first.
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

public class ListViewLiveCourseAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind clears it, and unbind reads null
   * here as the sign that the binding was already cleared.
   */
  private ListViewLiveCourseAdapter.Holder target;

  /**
   * Runs on the UI thread with the inflated row as source. Each findOptionalViewAsType call
   * searches source for the id, casts the view to the given class and assigns null when the id is
   * not there. The quoted text names the field in the message of a failed cast.
   */
  @UiThread
  public ListViewLiveCourseAdapter$Holder_ViewBinding(ListViewLiveCourseAdapter.Holder target,
      View source) {
    this.target = target;

    // Only ids present in the inflated layout resolve. For example, if the layout holds only
    // iv_banner, every field except iv_banner ends up null on the holder.
    target.iv_user_face = Utils.findOptionalViewAsType(source, R.id.iv_user_face, "field 'iv_user_face'", ImageView.class);
    target.iv_banner = Utils.findOptionalViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    // The two grid fields, this one and gridview_image, are looked up as the app's
    // NoScrollGridView, so a view with either id must be of that type.
    target.gridview_top_menu = Utils.findOptionalViewAsType(source, R.id.gridview_top_menu, "field 'gridview_top_menu'", NoScrollGridView.class);
    target.tv_user_name = Utils.findOptionalViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_content = Utils.findOptionalViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_mobile = Utils.findOptionalViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_time = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_push = Utils.findOptionalViewAsType(source, R.id.tv_push, "field 'tv_push'", TextView.class);
    target.tv_lable = Utils.findOptionalViewAsType(source, R.id.tv_lable, "field 'tv_lable'", TextView.class);
    target.tv_zan = Utils.findOptionalViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.llayout_zan = Utils.findOptionalViewAsType(source, R.id.llayout_zan, "field 'llayout_zan'", LinearLayout.class);
    target.llayout_weiliao = Utils.findOptionalViewAsType(source, R.id.llayout_weiliao, "field 'llayout_weiliao'", LinearLayout.class);
    target.llayout_share = Utils.findOptionalViewAsType(source, R.id.llayout_share, "field 'llayout_share'", LinearLayout.class);
    target.llayout_dianhua = Utils.findOptionalViewAsType(source, R.id.llayout_dianhua, "field 'llayout_dianhua'", LinearLayout.class);
    target.tv_delete = Utils.findOptionalViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.tv_quanshi = Utils.findOptionalViewAsType(source, R.id.tv_quanshi, "field 'tv_quanshi'", TextView.class);
    target.tv_quxian = Utils.findOptionalViewAsType(source, R.id.tv_quxian, "field 'tv_quxian'", TextView.class);
    target.tv_jiedao = Utils.findOptionalViewAsType(source, R.id.tv_jiedao, "field 'tv_jiedao'", TextView.class);
    target.tv_cun = Utils.findOptionalViewAsType(source, R.id.tv_cun, "field 'tv_cun'", TextView.class);
    target.gridview_image = Utils.findOptionalViewAsType(source, R.id.gridview_image, "field 'gridview_image'", NoScrollGridView.class);
    target.iv_reply = Utils.findOptionalViewAsType(source, R.id.iv_reply, "field 'iv_reply'", ImageView.class);
    target.rl_list_item = Utils.findOptionalViewAsType(source, R.id.rl_list_item, "field 'rl_list_item'", RelativeLayout.class);
    target.llayout_menu = Utils.findOptionalViewAsType(source, R.id.llayout_menu, "field 'llayout_menu'", LinearLayout.class);
    target.tv_zaninfo = Utils.findOptionalViewAsType(source, R.id.tv_zaninfo, "field 'tv_zaninfo'", TextView.class);
    target.iv_gold1 = Utils.findOptionalViewAsType(source, R.id.iv_gold1, "field 'iv_gold1'", ImageView.class);
    target.tv_gold1 = Utils.findOptionalViewAsType(source, R.id.tv_gold1, "field 'tv_gold1'", TextView.class);
    target.iv_gold2 = Utils.findOptionalViewAsType(source, R.id.iv_gold2, "field 'iv_gold2'", ImageView.class);
    target.tv_gold2 = Utils.findOptionalViewAsType(source, R.id.tv_gold2, "field 'tv_gold2'", TextView.class);
    target.iv_gold3 = Utils.findOptionalViewAsType(source, R.id.iv_gold3, "field 'iv_gold3'", ImageView.class);
    target.tv_gold3 = Utils.findOptionalViewAsType(source, R.id.tv_gold3, "field 'tv_gold3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListViewLiveCourseAdapter.Holder target = this.target;
    // The field is read into a local and then nulled just below, so the first call proceeds and
    // any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor assigned, in the same order, so that the holder no
    // longer keeps the row's views reachable.
    target.iv_user_face = null;
    target.iv_banner = null;
    target.gridview_top_menu = null;
    target.tv_user_name = null;
    target.tv_content = null;
    target.tv_mobile = null;
    target.tv_time = null;
    target.tv_push = null;
    target.tv_lable = null;
    target.tv_zan = null;
    target.llayout_zan = null;
    target.llayout_weiliao = null;
    target.llayout_share = null;
    target.llayout_dianhua = null;
    target.tv_delete = null;
    target.tv_quanshi = null;
    target.tv_quxian = null;
    target.tv_jiedao = null;
    target.tv_cun = null;
    target.gridview_image = null;
    target.iv_reply = null;
    target.rl_list_item = null;
    target.llayout_menu = null;
    target.tv_zaninfo = null;
    target.iv_gold1 = null;
    target.tv_gold1 = null;
    target.iv_gold2 = null;
    target.tv_gold2 = null;
    target.iv_gold3 = null;
    target.tv_gold3 = null;
  }
}
