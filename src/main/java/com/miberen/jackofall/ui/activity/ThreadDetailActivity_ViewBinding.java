/*
 * Binds ThreadDetailActivity's views to its fields on top of the header bindings from the base
 * binding. unbind sets the same fields back to null. Five views are required, so construction
 * fails if any of them is missing. The other twenty-four are optional, so each of those fields can
 * be null when its id is absent from the inflated layout. Code in the activity that uses those
 * fields must therefore allow for null.
 */
package com.miberen.jackofall.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivityWithHeader_ViewBinding;

import widget.NoScrollGridView;

public class ThreadDetailActivity_ViewBinding extends BaseActivityWithHeader_ViewBinding {
  /**
   * Activity being bound; it is set to null on unbind, so the binding stops referring to it and a
   * repeat unbind can be detected.
   */
  private ThreadDetailActivity target;

  @UiThread
  public ThreadDetailActivity_ViewBinding(ThreadDetailActivity target) {
    // One-argument form: views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreadDetailActivity_ViewBinding(ThreadDetailActivity target, View source) {
    // The base binding fills the header fields before this class binds its own fields.
    super(target, source);

    this.target = target;

    // The next five lookups are required: a missing id or a wrong view type throws, and the
    // exception message names the field.
    target.iv_user_face2 = Utils.findRequiredViewAsType(source, R.id.iv_user_face2, "field 'iv_user_face2'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_jujbao = Utils.findRequiredViewAsType(source, R.id.tv_jujbao, "field 'tv_jujbao'", TextView.class);
    target.tv_shoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tv_shoucang'", TextView.class);
    target.iv_shoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    // From here to the end of the constructor every lookup is optional: a missing id leaves the
    // field null instead of failing.
    target.iv_user_face = Utils.findOptionalViewAsType(source, R.id.iv_user_face, "field 'iv_user_face'", ImageView.class);
    target.iv_banner = Utils.findOptionalViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    target.gridview_top_menu = Utils.findOptionalViewAsType(source, R.id.gridview_top_menu, "field 'gridview_top_menu'", NoScrollGridView.class);
    target.tv_user_name = Utils.findOptionalViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_content = Utils.findOptionalViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_mobile = Utils.findOptionalViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_time = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_push = Utils.findOptionalViewAsType(source, R.id.tv_push, "field 'tv_push'", TextView.class);
    target.tv_lable = Utils.findOptionalViewAsType(source, R.id.tv_lable, "field 'tv_lable'", TextView.class);
    target.llayout_weiliao = Utils.findOptionalViewAsType(source, R.id.llayout_weiliao, "field 'llayout_weiliao'", LinearLayout.class);
    target.llayout_share = Utils.findOptionalViewAsType(source, R.id.llayout_share, "field 'llayout_share'", LinearLayout.class);
    target.llayout_dianhua = Utils.findOptionalViewAsType(source, R.id.llayout_dianhua, "field 'llayout_dianhua'", LinearLayout.class);
    target.tv_quanshi = Utils.findOptionalViewAsType(source, R.id.tv_quanshi, "field 'tv_quanshi'", TextView.class);
    target.tv_delete = Utils.findOptionalViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.tv_quxian = Utils.findOptionalViewAsType(source, R.id.tv_quxian, "field 'tv_quxian'", TextView.class);
    target.tv_jiedao = Utils.findOptionalViewAsType(source, R.id.tv_jiedao, "field 'tv_jiedao'", TextView.class);
    target.gridview_image = Utils.findOptionalViewAsType(source, R.id.gridview_image, "field 'gridview_image'", NoScrollGridView.class);
    target.tv_cun = Utils.findOptionalViewAsType(source, R.id.tv_cun, "field 'tv_cun'", TextView.class);
    target.tv_zan = Utils.findOptionalViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.llayout_zan = Utils.findOptionalViewAsType(source, R.id.llayout_zan, "field 'llayout_zan'", LinearLayout.class);
    target.tv_zaninfo = Utils.findOptionalViewAsType(source, R.id.tv_zaninfo, "field 'tv_zaninfo'", TextView.class);
    target.iv_reply = Utils.findOptionalViewAsType(source, R.id.iv_reply, "field 'iv_reply'", ImageView.class);
    target.iv_jubao = Utils.findOptionalViewAsType(source, R.id.iv_jubao, "field 'iv_jubao'", ImageView.class);
    target.llayout_menu = Utils.findOptionalViewAsType(source, R.id.llayout_menu, "field 'llayout_menu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ThreadDetailActivity target = this.target;
    // Guards against clearing twice; the first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-nine bound fields are released, whether they were required or optional.
    target.iv_user_face2 = null;
    target.tv_nickname = null;
    target.tv_jujbao = null;
    target.tv_shoucang = null;
    target.iv_shoucang = null;
    target.iv_user_face = null;
    target.iv_banner = null;
    target.gridview_top_menu = null;
    target.tv_user_name = null;
    target.tv_content = null;
    target.tv_mobile = null;
    target.tv_time = null;
    target.tv_push = null;
    target.tv_lable = null;
    target.llayout_weiliao = null;
    target.llayout_share = null;
    target.llayout_dianhua = null;
    target.tv_quanshi = null;
    target.tv_delete = null;
    target.tv_quxian = null;
    target.tv_jiedao = null;
    target.gridview_image = null;
    target.tv_cun = null;
    target.tv_zan = null;
    target.llayout_zan = null;
    target.tv_zaninfo = null;
    target.iv_reply = null;
    target.iv_jubao = null;
    target.llayout_menu = null;

    // The base class releases the header fields last, after this class has cleared its own.
    super.unbind();
  }
}
