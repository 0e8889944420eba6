/*
 * Result callbacks for adding a store: success, or failure with an error message.
 */
package com.miberen.jackofall.presenter.view;

/**
 * 添加店铺
 */
public interface AddStoreView extends BaseView {

    void addStoreSuccess();

    void addStoreFaild(String err);

}
