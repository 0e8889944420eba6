/*
 * Reply type whose data key is parsed into a ZanThreadData, next to the status that BaseResponse
 * carries.
 */
package com.miberen.jackofall.api.response;

import com.miberen.jackofall.module.ZanThreadData;

public class ZanResponse extends BaseResponse{
    private ZanThreadData data;

    public ZanThreadData getData() {
        return data;
    }

    public void setData(ZanThreadData data) {
        this.data = data;
    }
}
