package com.miberen.jackofall.api.response;

import com.miberen.jackofall.module.Account;

/**
 * Response whose data field is parsed into the signed-in Account.
 */
public class LoginResponse extends BaseResponse {

    private Account data;

    public Account getData() {
        return data;
    }

    public void setData(Account data) {
        this.data = data;
    }
}
