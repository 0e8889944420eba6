/*
 * Connects RegisterActivity's phone, code, nickname and password inputs and its code and register
 * buttons to the layout. Taps on either button go to the one onclick handler with the tapped view,
 * so that handler has to tell the buttons apart by id. The superclass constructor binds the header
 * views first, and super.unbind releases them last.
 */
package com.miberen.jackofall.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivityWithHeader_ViewBinding;

import widget.ExpandEdittext;

/**
 * Binds the four inputs; both buttons go to onclick with the tapped view.
 */
public class RegisterActivity_ViewBinding extends BaseActivityWithHeader_ViewBinding {
  private RegisterActivity target;

  private View btnCodeView;

  private View btnRegisterView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Views are found in the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", ExpandEdittext.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", ExpandEdittext.class);
    target.editNickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'editNickname'", ExpandEdittext.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", ExpandEdittext.class);
    // Each required lookup throws if the id is absent and names the field in the message, so a
    // layout without btn_code fails here rather than on first use.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'onclick'");
    target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", Button.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The shared local is reused here, but btnCodeView already holds the first button, so unbind
    // can remove both listeners.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onclick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editCode = null;
    target.editNickname = null;
    target.editPassword = null;
    target.btn_code = null;
    target.btnRegister = null;

    // Listeners are removed through the kept views because the target's button fields were nulled
    // above.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;

    super.unbind();
  }
}
