/*
 * Binds ThreadClassifyActivity's tab strip and pager on top of the header bindings from the base
 * binding, and clears them again when unbind is called.
 */
package com.miberen.jackofall.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivityWithHeader_ViewBinding;

import widget.PagerSlidingTabStrip;

public class ThreadClassifyActivity_ViewBinding extends BaseActivityWithHeader_ViewBinding {
  private ThreadClassifyActivity target;

  @UiThread
  public ThreadClassifyActivity_ViewBinding(ThreadClassifyActivity target) {
    // Uses the window's decor view as the root in which both views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreadClassifyActivity_ViewBinding(ThreadClassifyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required: if either id is missing or has another type, the lookup throws and
    // names the field.
    target.tabsLogin = Utils.findRequiredViewAsType(source, R.id.tabs_login, "field 'tabsLogin'", PagerSlidingTabStrip.class);
    target.pagerLogin = Utils.findRequiredViewAsType(source, R.id.pager_login, "field 'pagerLogin'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ThreadClassifyActivity target = this.target;
    // A second unbind throws, because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabsLogin = null;
    target.pagerLogin = null;

    super.unbind();
  }
}
