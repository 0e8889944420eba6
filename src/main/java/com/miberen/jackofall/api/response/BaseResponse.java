/*
 * Holds the status and msg fields that the typed replies inherit; subclasses add a data field of
 * their own type, such as LoginResponse with an Account.
 */
package com.miberen.jackofall.api.response;

/**
 * Envelope of every reply: status (1 = ok) and msg.
 */
public class BaseResponse {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
