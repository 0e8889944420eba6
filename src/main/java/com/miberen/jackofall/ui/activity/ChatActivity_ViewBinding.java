/*
 * Binds the chat screen's header icon and title on top of the base status-layout binding; no click
 * listener is attached to either view here.
 */
package com.miberen.jackofall.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivity_ViewBinding;

/**
 * Binds the chat screen's back icon and title.
 */
public class ChatActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    super(target, source);

    this.target = target;

    target.img_header_left = Utils.findRequiredViewAsType(source, R.id.img_header_left, "field 'img_header_left'", ImageView.class);
    target.txt_header_title = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txt_header_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are cleared first, then super.unbind clears statusLayout; a second call throws
    // at the check above.
    target.img_header_left = null;
    target.txt_header_title = null;

    super.unbind();
  }
}
