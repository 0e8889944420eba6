/*
 * Reply type whose data key is parsed into a UserFace, next to BaseResponse's status.
 */
package com.miberen.jackofall.api.response;

import com.miberen.jackofall.module.UserFace;

public class UserFaceResponse extends BaseResponse {

    private UserFace data;

    public UserFace getData() {
        return data;
    }

    public void setData(UserFace data) {
        this.data = data;
    }
}
