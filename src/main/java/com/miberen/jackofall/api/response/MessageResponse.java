/*
 * Reply type whose data key is parsed into a MessageResult, next to the status that BaseResponse
 * carries.
 */
package com.miberen.jackofall.api.response;

import com.miberen.jackofall.module.MessageResult;

public class MessageResponse extends BaseResponse {

    private MessageResult data;

    public MessageResult getData() {
        return data;
    }

    public void setData(MessageResult data) {
        this.data = data;
    }
}
