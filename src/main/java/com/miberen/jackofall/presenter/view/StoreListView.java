/*
 * Receives a list of StoreBean entries on success, or an error message otherwise.
 */
package com.miberen.jackofall.presenter.view;

import com.miberen.jackofall.module.StoreBean;

import java.util.List;

public interface StoreListView extends BaseView {


    void getStoreListSuccess(List<StoreBean> storeBeans);


    void getStoreListFaild(String err);

}
