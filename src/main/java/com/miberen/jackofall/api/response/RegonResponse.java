/*
 * Reply type whose regeocode key, not data, is parsed into a RegonDataBean, next to BaseResponse's
 * status.
 */
package com.miberen.jackofall.api.response;

import com.miberen.jackofall.module.RegonDataBean;

public class RegonResponse extends BaseResponse {

    private RegonDataBean regeocode;

    public RegonDataBean getRegeocode() {
        return regeocode;
    }

    public void setRegeocode(RegonDataBean regeocode) {
        this.regeocode = regeocode;
    }
}
