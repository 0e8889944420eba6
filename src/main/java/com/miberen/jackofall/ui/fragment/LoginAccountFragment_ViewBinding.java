/*
 * Attaches LoginAccountFragment's account and password inputs and its login button to the
 * fragment's view. Login taps go to onLoginClick. Taps on the register-password link and the
 * WeChat link both go to onViewClicked with the tapped view. The two links are bound only for
 * their clicks and have no field on the fragment; this binding keeps each clicked view so that
 * unbind can detach it.
 */
package com.miberen.jackofall.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseFragment_ViewBinding;

import widget.ExpandEdittext;

/**
 * Binds the account and password inputs, the login button, and the register and WeChat links.
 */
public class LoginAccountFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LoginAccountFragment target;

  private View btnLoginView;

  private View tvRegisterPasswordView;

  private View tvWeichantView;

  @UiThread
  public LoginAccountFragment_ViewBinding(final LoginAccountFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", ExpandEdittext.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", ExpandEdittext.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    // Both links share onViewClicked, which gets the view so it can branch on its id. The lookup
    // still throws if the link is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_register_password, "method 'onViewClicked'");
    tvRegisterPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weichant, "method 'onViewClicked'");
    tvWeichantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginAccountFragment target = this.target;
    // Unbinding twice throws, because target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAccount = null;
    target.editPassword = null;
    target.btnLogin = null;

    // Listeners are removed only after the fields are cleared. super.unbind runs last and releases
    // the base fragment's bindings.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvRegisterPasswordView.setOnClickListener(null);
    tvRegisterPasswordView = null;
    tvWeichantView.setOnClickListener(null);
    tvWeichantView = null;

    super.unbind();
  }
}
