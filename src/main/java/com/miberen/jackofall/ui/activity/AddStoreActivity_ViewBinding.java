/*
 * Connects an AddStoreActivity to its layout through Butter Knife. The constructor looks up five
 * required views into the activity's fields and puts debounced click listeners on two more, which
 * call the activity's location and avatar handlers. unbind undoes this, clearing the fields and
 * listeners and then the base class's header bindings. unbind works once, and a second call
 * throws.
 */
package com.miberen.jackofall.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivityWithHeader_ViewBinding;

public class AddStoreActivity_ViewBinding extends BaseActivityWithHeader_ViewBinding {
  private AddStoreActivity target;

  private View tvLocationView;

  private View rlAvatarView;

  @UiThread
  public AddStoreActivity_ViewBinding(AddStoreActivity target) {
    // With no root view given, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStoreActivity_ViewBinding(final AddStoreActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is not found or the view is of another type, and the
    // quoted text names the field in the message.
    target.edit_store_name = Utils.findRequiredViewAsType(source, R.id.edit_store_name, "field 'edit_store_name'", EditText.class);
    target.edit_regon = Utils.findRequiredViewAsType(source, R.id.edit_regon, "field 'edit_regon'", EditText.class);
    target.edit_store_address = Utils.findRequiredViewAsType(source, R.id.edit_store_address, "field 'edit_store_address'", EditText.class);
    target.edit_store_phone = Utils.findRequiredViewAsType(source, R.id.edit_store_phone, "field 'edit_store_phone'", EditText.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "method 'onLocationClick'");
    // Kept so that unbind can remove the listener again.
    tvLocationView = view;
    // Once a click has been handled, further clicks are ignored until the main thread has
    // processed that one, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onHeaderClick'");
    rlAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddStoreActivity target = this.target;
    // target doubles as the bound flag, and null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_store_name = null;
    target.edit_regon = null;
    target.edit_store_address = null;
    target.edit_store_phone = null;
    target.iv_avatar = null;

    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    rlAvatarView.setOnClickListener(null);
    rlAvatarView = null;

    // The base cleanup runs last, after this class has released its own views.
    super.unbind();
  }
}
