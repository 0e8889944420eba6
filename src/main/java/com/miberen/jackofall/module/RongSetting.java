/*
 * Holds two strings, rongID and rongToken, read and set through plain accessors with no checks;
 * both are null until set.
 */
package com.miberen.jackofall.module;

public class RongSetting extends BaseModule{

    private String rongID;
    private String rongToken;

    public String getRongID() {
        return rongID;
    }

    public void setRongID(String rongID) {
        this.rongID = rongID;
    }

    public String getRongToken() {
        return rongToken;
    }

    public void setRongToken(String rongToken) {
        this.rongToken = rongToken;
    }
}
