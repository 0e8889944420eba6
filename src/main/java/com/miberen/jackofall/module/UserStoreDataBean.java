/*
 * Wraps one StoreBean in the field shopinfo, read and set through plain accessors.
 */
package com.miberen.jackofall.module;

public class UserStoreDataBean extends BaseModule{

    private StoreBean shopinfo;

    public StoreBean getShopinfo() {
        return shopinfo;
    }

    public void setShopinfo(StoreBean shopinfo) {
        this.shopinfo = shopinfo;
    }
}
