package com.miberen.jackofall.module;

/**
 * The avatar URL the server stored.
 */
public class UserFace extends BaseModule {

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
