/*
 * Binds StoreDetailActivity's list, chat view, mobile view and phone text to the layout. Chat taps
 * go to onChatClick and mobile taps go to onMobileClick. Only the two tapped views are kept in
 * this class, so that unbind can detach their listeners; the other views are only cleared on the
 * target. The superclass binds the header before these views and releases it after them.
 */
package com.miberen.jackofall.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivityWithHeader_ViewBinding;

/**
 * Binds the store list and the chat and call bar, with their clicks.
 */
public class StoreDetailActivity_ViewBinding extends BaseActivityWithHeader_ViewBinding {
  private StoreDetailActivity target;

  private View tvChatView;

  private View tvMobileView;

  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    // Looks views up in the decor view, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.listview_index = Utils.findRequiredViewAsType(source, R.id.listview_index, "field 'listview_index'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tv_chat' and method 'onChatClick'");
    target.tv_chat = Utils.castView(view, R.id.tv_chat, "field 'tv_chat'", TextView.class);
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatClick();
      }
    });
    // The local view now points at tv_mobile, while tvChatView keeps the chat view. tv_phone,
    // bound below, gets no listener from this binding.
    view = Utils.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile' and method 'onMobileClick'");
    target.tv_mobile = Utils.castView(view, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    tvMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMobileClick();
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreDetailActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview_index = null;
    target.tv_chat = null;
    target.tv_mobile = null;
    target.tv_phone = null;

    // The saved views are used because the target's fields were already cleared above.
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    tvMobileView.setOnClickListener(null);
    tvMobileView = null;

    super.unbind();
  }
}
