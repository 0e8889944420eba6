/*
 * Wraps one StoreBean in the field thread_info, read and set through plain accessors; it is null
 * until set.
 */
package com.miberen.jackofall.module;

public class ZanShopData extends BaseModule{

    private StoreBean thread_info;

    public StoreBean getThread_info() {
        return thread_info;
    }

    public void setThread_info(StoreBean thread_info) {
        this.thread_info = thread_info;
    }
}
