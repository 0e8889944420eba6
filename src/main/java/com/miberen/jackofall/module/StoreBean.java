/*
 * Data holder for a store as the server returns it, plus one field that only the client sets.
 * Every server field is a string, including lat, lon and phone, so callers must parse them before
 * treating them as numbers.
 */
package com.miberen.jackofall.module;

/**
 * One store. shopImages holds the picture URLs as "u1;u2;"; listType is set by the client only.
 */
public class StoreBean extends BaseModule {

    private String id;
    private String uid;
    private String shopname;
    private String address;
    private String shopfanwei;
    private String jianjie;
    private String phone;
    private String avatar;
    /**
     * Split it on ';' to get the URLs. String.split drops trailing empty strings, so
     * "a.jpg;b.jpg;" gives exactly two items; a splitter that keeps empty pieces would yield a
     * third, empty one that callers must skip.
     */
    private String shopImages;
    private String lat;
    private String lon;
    private String zan_info;
    /**
     * An int, so it reads as 0 after parsing until the client sets it.
     */
    private int listType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShopfanwei() {
        return shopfanwei;
    }

    public void setShopfanwei(String shopfanwei) {
        this.shopfanwei = shopfanwei;
    }

    public String getJianjie() {
        return jianjie;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getShopImages() {
        return shopImages;
    }

    public void setShopImages(String shopImages) {
        this.shopImages = shopImages;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getZan_info() {
        return zan_info;
    }

    public void setZan_info(String zan_info) {
        this.zan_info = zan_info;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }
}
