/*
 * Binds the phone-binding screen's two inputs and two buttons and sends both button clicks to one
 * handler, which tells them apart by the view it receives. The button views are kept in fields so
 * unbind can remove their listeners.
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
 * Binds the phone and code inputs; both buttons go to onBtnClick with the tapped view.
 */
public class BindPhoneActivity_ViewBinding extends BaseActivityWithHeader_ViewBinding {
  private BindPhoneActivity target;

  /**
   * Kept only so unbind can detach the click listener; btnCodeView below serves the same purpose.
   */
  private View btnLoginView;

  private View btnCodeView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Looked up once as a plain View to attach the listener, then cast to Button for the field.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onBtnClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The debouncing listener ignores further taps until the first one has been handled, so a
    // quick double tap does not run onBtnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", ExpandEdittext.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", ExpandEdittext.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'onBtnClick'");
    target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", Button.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.editPhone = null;
    target.editCode = null;
    target.btn_code = null;

    // Listeners are removed before the view references are dropped, so the views no longer reach
    // the activity through the listener that captured target.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;

    // super.unbind runs last and clears the header and status bindings.
    super.unbind();
  }
}
