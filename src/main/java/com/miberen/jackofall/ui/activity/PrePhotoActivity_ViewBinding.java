/*
 * Connects PrePhotoActivity's annotated fields and click handlers to the views of its layout, and
 * undoes this in unbind. The constructor looks up each id under a root view, stores the views in
 * the activity's fields, and attaches debouncing click listeners that call onDownload and
 * backClick. The clicked views are kept here so that unbind can detach those listeners.
 */
package com.miberen.jackofall.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivity_ViewBinding;

import widget.HackyViewPager;

public class PrePhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PrePhotoActivity target;

  private View tvDownloadView;

  private View ivBackView;

  @UiThread
  public PrePhotoActivity_ViewBinding(PrePhotoActivity target) {
    // The window's decor view serves as the root, so ids are searched through the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrePhotoActivity_ViewBinding(final PrePhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.hvpPhoto = Utils.findRequiredViewAsType(source, R.id.hacky_viewpager, "field 'hvpPhoto'", HackyViewPager.class);
    target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
    // A single lookup serves both the field and the click listener for this id.
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tv_download' and method 'onDownload'");
    target.tv_download = Utils.castView(view, R.id.tv_download, "field 'tv_download'", TextView.class);
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    PrePhotoActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hvpPhoto = null;
    target.tv_page = null;
    target.tv_download = null;

    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
