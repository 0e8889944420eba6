/*
 * Binds the profile screen's rows into the activity's fields and wires three taps: the avatar row
 * to changeFace, the nickname row to changeNickname and the logout button to onLogoutClick. It
 * binds against the decor view when only the activity is given, and runs the header base binding
 * first. unbind clears the target so a second call throws, nulls the four fields, detaches the
 * three listeners, then undoes the base binding.
 */
package com.miberen.jackofall.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivityWithHeader_ViewBinding;

public class UserInfoActivirty_ViewBinding extends BaseActivityWithHeader_ViewBinding {
  private UserInfoActivirty target;

  /**
   * These view fields exist only so unbind can detach the click listeners it set.
   */
  private View rlAvatarView;

  private View rlNickView;

  private View btLogoutView;

  @UiThread
  public UserInfoActivirty_ViewBinding(UserInfoActivirty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivirty_ViewBinding(final UserInfoActivirty target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_avatar, "field 'rl_avatar' and method 'changeFace'");
    target.rl_avatar = Utils.castView(view, R.id.rl_avatar, "field 'rl_avatar'", RelativeLayout.class);
    rlAvatarView = view;
    // Debounced, so a quick double tap opens the image picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeFace();
      }
    });
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_nick, "field 'rl_nick' and method 'changeNickname'");
    target.rl_nick = Utils.castView(view, R.id.rl_nick, "field 'rl_nick'", RelativeLayout.class);
    rlNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeNickname();
      }
    });
    // rl_change is bound as a field only; no click handler is wired for it here.
    target.rl_change = Utils.findRequiredViewAsType(source, R.id.rl_change, "field 'rl_change'", RelativeLayout.class);
    // The logout button has no matching field in the activity, so the view is looked up only to
    // attach its listener and is never cast.
    view = Utils.findRequiredView(source, R.id.bt_logout, "method 'onLogoutClick'");
    btLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivirty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeat unbind throw.
    this.target = null;

    target.rl_avatar = null;
    target.iv_avatar = null;
    target.rl_nick = null;
    target.rl_change = null;

    rlAvatarView.setOnClickListener(null);
    rlAvatarView = null;
    rlNickView.setOnClickListener(null);
    rlNickView = null;
    btLogoutView.setOnClickListener(null);
    btLogoutView = null;

    super.unbind();
  }
}
