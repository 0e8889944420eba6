/*
 * Reply type whose data key is parsed into a ZanShopData, next to BaseResponse's status.
 */
package com.miberen.jackofall.api.response;

import com.miberen.jackofall.module.ZanShopData;

public class ZanShopResponse extends BaseResponse{
    private ZanShopData data;

    public ZanShopData getData() {
        return data;
    }

    public void setData(ZanShopData data) {
        this.data = data;
    }
}
