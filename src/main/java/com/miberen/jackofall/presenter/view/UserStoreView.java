/*
 * Receives the user's StoreBean, a separate no-data signal, or an error message on failure.
 */
package com.miberen.jackofall.presenter.view;

import com.miberen.jackofall.module.StoreBean;

public interface UserStoreView extends BaseView{


    void getUserStoreSuccess(StoreBean storeBean);

    void noStoreData();

    void getUserStoreFaild(String err);

}
