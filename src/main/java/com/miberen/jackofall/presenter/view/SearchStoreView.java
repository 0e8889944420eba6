/*
 * Receives the store list that matches a search, or an error message on failure.
 */
package com.miberen.jackofall.presenter.view;

import com.miberen.jackofall.module.StoreBean;

import java.util.List;

public interface SearchStoreView extends BaseView{

    void searchStoreSuccess(List<StoreBean> storeList);

    void searchStoreFaild(String err);

}
