/*
 * Reply type whose data key is parsed into a ThreadNoteData, next to the status that BaseResponse
 * carries.
 */
package com.miberen.jackofall.api.response;

import com.miberen.jackofall.module.ThreadNoteData;

public class ThreadNoteResponse extends BaseResponse {
    private ThreadNoteData data;

    public ThreadNoteData getData() {
        return data;
    }

    public void setData(ThreadNoteData data) {
        this.data = data;
    }
}
