/*
 * Data holder for one posted thread as the server returns it, plus two fields that only the client
 * fills. isZan turns the like flag into a boolean; every other field is read and written through
 * its own getter and setter.
 */
package com.miberen.jackofall.module;

/**
 * One posted thread. dian_zan and shoucang are the viewer's like and bookmark (0/1); updatetime is in Unix seconds. typeName and listType are set by the client only.
 */
public class ThreadNote extends BaseModule {

    private String id;
    private String userId;
    private String userName;
    private String avatar;
    private String message;
    private String messageSmallPics;
    private String phone;
    private String townname;
    /**
     * Seconds, not milliseconds: multiply by 1000 before building a java.util.Date, so 1500000000
     * becomes 1500000000000L.
     */
    private long updatetime;
    private String fabutype;
    private String fabusmalltype;
    private String zan_info;
    /**
     * Any value other than 1, including the 0 left when the key is missing, reads as not liked in
     * isZan.
     */
    private int dian_zan;
    /**
     * The same kind of 0/1 flag for the bookmark; it has no boolean helper, so compare it with 1
     * directly.
     */
    private int shoucang;
    /**
     * Not filled when a reply is parsed; it stays null until the client sets it.
     */
    private String typeName;
    /**
     * An int, so it stays 0 until the client sets it.
     */
    private int listType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageSmallPics() {
        return messageSmallPics;
    }

    public void setMessageSmallPics(String messageSmallPics) {
        this.messageSmallPics = messageSmallPics;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTownname() {
        return townname;
    }

    public void setTownname(String townname) {
        this.townname = townname;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public String getFabutype() {
        return fabutype;
    }

    public void setFabutype(String fabutype) {
        this.fabutype = fabutype;
    }

    public String getFabusmalltype() {
        return fabusmalltype;
    }

    public void setFabusmalltype(String fabusmalltype) {
        this.fabusmalltype = fabusmalltype;
    }

    public String getZan_info() {
        return zan_info;
    }

    public void setZan_info(String zan_info) {
        this.zan_info = zan_info;
    }

    public int getDian_zan() {
        return dian_zan;
    }

    public void setDian_zan(int dian_zan) {
        this.dian_zan = dian_zan;
    }

    public int getShoucang() {
        return shoucang;
    }

    public void setShoucang(int shoucang) {
        this.shoucang = shoucang;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * True only for exactly 1; a value such as 2 counts as not liked.
     */
    public boolean isZan() {
        return dian_zan == 1;
    }
}
