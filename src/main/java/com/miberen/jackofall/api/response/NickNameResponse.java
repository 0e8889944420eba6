/*
 * Reply type whose data key is parsed into a NickBean, next to BaseResponse's status.
 */
package com.miberen.jackofall.api.response;

import com.miberen.jackofall.module.NickBean;

public class NickNameResponse extends BaseResponse{
    private NickBean data;

    public NickBean getData() {
        return data;
    }

    public void setData(NickBean data) {
        this.data = data;
    }
}
