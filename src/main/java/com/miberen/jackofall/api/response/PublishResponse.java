/*
 * Reply type whose data key is parsed into a PublishThreadData, next to the status that
 * BaseResponse carries.
 */
package com.miberen.jackofall.api.response;

import com.miberen.jackofall.module.PublishThreadData;

public class PublishResponse extends BaseResponse {

    private PublishThreadData data;

    public PublishThreadData getData() {
        return data;
    }

    public void setData(PublishThreadData data) {
        this.data = data;
    }
}
