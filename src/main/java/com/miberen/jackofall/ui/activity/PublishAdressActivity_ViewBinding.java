/*
 * Binds the phone EditText of PublishAdressActivity to the edit_store_name view, on top of the
 * base header bindings, and clears it again on unbind.
 */
package com.miberen.jackofall.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivityWithHeader_ViewBinding;

public class PublishAdressActivity_ViewBinding extends BaseActivityWithHeader_ViewBinding {
  private PublishAdressActivity target;

  @UiThread
  public PublishAdressActivity_ViewBinding(PublishAdressActivity target) {
    // Uses the window's decor view as the root in which the view is searched for.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishAdressActivity_ViewBinding(PublishAdressActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_store_name, "field 'edit_phone'", EditText.class);
  }

  @Override
  public void unbind() {
    PublishAdressActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_phone = null;

    super.unbind();
  }
}
