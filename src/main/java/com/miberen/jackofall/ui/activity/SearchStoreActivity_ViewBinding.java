package com.miberen.jackofall.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivityWithHeader_ViewBinding;

/**
 * Connects SearchStoreActivity's three view fields to views under a root view and routes clicks on
 * the search text to onSearchClick through a debouncing listener. The one-argument constructor
 * uses the window's decor view as that root. unbind clears the fields and the click listener and
 * then the base bindings; a second call throws IllegalStateException.
 */
public class SearchStoreActivity_ViewBinding extends BaseActivityWithHeader_ViewBinding {
  private SearchStoreActivity target;

  /**
   * Kept apart from the target's field so unbind can still remove the listener after that field is
   * nulled.
   */
  private View searchTvSearchView;

  @UiThread
  public SearchStoreActivity_ViewBinding(SearchStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchStoreActivity_ViewBinding(final SearchStoreActivity target, View source) {
    super(target, source);

    this.target = target;

    target.listview_store = Utils.findRequiredViewAsType(source, R.id.listview_store, "field 'listview_store'", ListView.class);
    View view;
    // Looked up once and used both as the field and as the click source. A missing view makes the
    // lookup throw, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.search_tv_search, "field 'search_tv_search' and method 'onSearchClick'");
    target.search_tv_search = Utils.castView(view, R.id.search_tv_search, "field 'search_tv_search'", TextView.class);
    searchTvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    target.search_et_input = Utils.findRequiredViewAsType(source, R.id.search_et_input, "field 'search_et_input'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchStoreActivity target = this.target;
    // A null target marks bindings already cleared, so unbind runs at most once per instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview_store = null;
    target.search_tv_search = null;
    target.search_et_input = null;

    searchTvSearchView.setOnClickListener(null);
    searchTvSearchView = null;

    super.unbind();
  }
}
