/*
 * Receives the single StoreBean found for a uid, or an error message.
 */
package com.miberen.jackofall.presenter.view;

import com.miberen.jackofall.module.StoreBean;

/** 通过uid获取店铺
 */
public interface UserStoreByUidView extends BaseView{

    void getUserStoreSuccess(StoreBean storeBean);

    void getUserStoreFaild(String err);
}
