/*
 * Wires ModifyNickNameActivity's nickname input and commit button to views in its layout, and
 * sends commit taps to onCommit; unbind undoes all of it. The superclass constructor binds the
 * header views first. unbind clears this class's fields and listener before calling super.unbind,
 * so the header views are released last.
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
 * Binds the nickname input and the commit button with its click.
 */
public class ModifyNickNameActivity_ViewBinding extends BaseActivityWithHeader_ViewBinding {
  private ModifyNickNameActivity target;

  private View btnCommitView;

  @UiThread
  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target) {
    // Looks the views up in the window's decor view, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNickNameActivity_ViewBinding(final ModifyNickNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edit_nickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'edit_nickname'", ExpandEdittext.class);
    // The button is also kept in btnCommitView so unbind can still remove its listener after the
    // target's field has been cleared.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onCommit'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyNickNameActivity target = this.target;
    // A second unbind throws, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_nickname = null;
    target.btn_commit = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    super.unbind();
  }
}
