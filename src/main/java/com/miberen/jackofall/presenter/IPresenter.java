/*
 * Lifecycle contract for a presenter: it receives its view, then is told of pause, resume and
 * destroy.
 */
package com.miberen.jackofall.presenter;

import com.miberen.jackofall.presenter.view.BaseView;

public interface IPresenter {
     void attachView(BaseView baseView);
     void onPause();
     void onResume();
     void onDestroy();

}
