/*
 * Wraps shop_list, a list of StoreBean, with plain accessors that store and return the same list
 * reference.
 */
package com.miberen.jackofall.module;

import java.util.List;

public class StoreDataBean extends BaseModule{

    private List<StoreBean> shop_list;

    public List<StoreBean> getShop_list() {
        return shop_list;
    }

    public void setShop_list(List<StoreBean> shop_list) {
        this.shop_list = shop_list;
    }
}
