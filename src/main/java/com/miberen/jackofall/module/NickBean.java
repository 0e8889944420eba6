/*
 * Single-field holder; its getter and setter keep the underscore, so the JSON key stays nick_name.
 */
package com.miberen.jackofall.module;

/**
 * The nickname the server stored.
 */
public class NickBean extends BaseModule {

    private String nick_name;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
