/*
 * Plain data holder filled from server JSON through its getters and setters. Every field is a
 * string, so numeric values such as rule must be parsed by the caller before they are compared.
 */
package com.miberen.jackofall.module;

/**
 * The signed-in user, or another user for chat display. rule holds an int; 100 and up is an admin.
 */
public class Account extends BaseModule {

    private String uid;
    private String nickname;
    private String avatar;
    private String phone;
    /**
     * Kept as text, so compare it as a number: "99" is a regular user and "100" an admin, whereas
     * a string comparison puts "100" before "99".
     */
    private String rule;
    private String token;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
