/*
 * Callbacks for a shop zan: the updated StoreBean with its list position, or a bare failure.
 */
package com.miberen.jackofall.presenter.view;

import com.miberen.jackofall.module.StoreBean;

public interface ZanShopView extends  BaseView{

    void zanShopSuccess(StoreBean store, int position);

    void zanShopFaid();

}
