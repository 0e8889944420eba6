/*
 * Reply type whose data key is parsed into a UserStoreDataBean, next to the status that
 * BaseResponse carries.
 */
package com.miberen.jackofall.api.response;

import com.miberen.jackofall.module.UserStoreDataBean;

public class UserStoreResponse extends BaseResponse {

    private UserStoreDataBean data;

    public UserStoreDataBean getData() {
        return data;
    }

    public void setData(UserStoreDataBean data) {
        this.data = data;
    }
}
