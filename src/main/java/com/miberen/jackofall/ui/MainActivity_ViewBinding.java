/*
 * Extends the base binder, so the status layout is bound first, followed by the three required
 * views of the main screen. unbind clears these three fields and then lets the base clear its own.
 */
package com.miberen.jackofall.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivity_ViewBinding;

import widget.FragmentTabHost;

/**
 * Binds the tab host, the status-bar spacer and the centre tab image of the main screen.
 */
public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // super runs first, so the base fields are already set even if one of the required lookups
    // below throws.
    super(target, source);

    this.target = target;

    // Unlike the base's optional lookup, a findRequired call throws an exception naming the field
    // when the id is missing from the layout.
    target.mTabHost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'mTabHost'", FragmentTabHost.class);
    target.vDivier = Utils.findRequiredView(source, R.id.v_divier, "field 'vDivier'");
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabHost = null;
    target.vDivier = null;
    target.imageview = null;

    super.unbind();
  }
}
