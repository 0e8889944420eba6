/*
 * Reply type whose data key is parsed into a RongSetting, next to the status that BaseResponse
 * carries.
 */
package com.miberen.jackofall.api.response;

import com.miberen.jackofall.module.RongSetting;

public class RongSettingResponse extends BaseResponse {

    private RongSetting data;

    public RongSetting getData() {
        return data;
    }

    public void setData(RongSetting data) {
        this.data = data;
    }
}
