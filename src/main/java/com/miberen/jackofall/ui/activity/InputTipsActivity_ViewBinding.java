/*
 * Binds InputTipsActivity's five NoScrollGridView label grids and the ScrollView llayout_hot into
 * its fields, failing at once if any id is absent or holds another view type. unbind nulls them
 * again. The base header binding runs first in the constructor and last in unbind, so header views
 * are bound before these and released after them. unbind clears target first, so a second call
 * finds it null and throws.
 */
package com.miberen.jackofall.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivityWithHeader_ViewBinding;

import widget.NoScrollGridView;

public class InputTipsActivity_ViewBinding extends BaseActivityWithHeader_ViewBinding {
  private InputTipsActivity target;

  @UiThread
  public InputTipsActivity_ViewBinding(InputTipsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputTipsActivity_ViewBinding(InputTipsActivity target, View source) {
    super(target, source);

    this.target = target;

    // When a view is missing, the quoted field name appears in the exception message and points to
    // the layout id at fault.
    target.gridview_lable = Utils.findRequiredViewAsType(source, R.id.gridview_lable, "field 'gridview_lable'", NoScrollGridView.class);
    target.gridview_lable_dong = Utils.findRequiredViewAsType(source, R.id.gridview_lable_dong, "field 'gridview_lable_dong'", NoScrollGridView.class);
    target.gridview_lable_nan = Utils.findRequiredViewAsType(source, R.id.gridview_lable_nan, "field 'gridview_lable_nan'", NoScrollGridView.class);
    target.gridview_lable_bei = Utils.findRequiredViewAsType(source, R.id.gridview_lable_bei, "field 'gridview_lable_bei'", NoScrollGridView.class);
    target.gridview_lable_chengqu = Utils.findRequiredViewAsType(source, R.id.gridview_lable_chengqu, "field 'gridview_lable_chengqu'", NoScrollGridView.class);
    target.llayout_hot = Utils.findRequiredViewAsType(source, R.id.llayout_hot, "field 'llayout_hot'", ScrollView.class);
  }

  @Override
  public void unbind() {
    InputTipsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview_lable = null;
    target.gridview_lable_dong = null;
    target.gridview_lable_nan = null;
    target.gridview_lable_bei = null;
    target.gridview_lable_chengqu = null;
    target.llayout_hot = null;

    super.unbind();
  }
}
