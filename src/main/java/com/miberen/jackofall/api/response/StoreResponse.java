/*
 * Reply type whose data key is parsed into a StoreDataBean, next to the status that BaseResponse
 * carries.
 */
package com.miberen.jackofall.api.response;

import com.miberen.jackofall.module.StoreDataBean;

public class StoreResponse extends BaseResponse {

    private StoreDataBean data;

    public StoreDataBean getData() {
        return data;
    }

    public void setData(StoreDataBean data) {
        this.data = data;
    }
}
