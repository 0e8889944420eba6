/*
 * Data holder for a chosen place, read and written as JSON by fastjson through its getters and
 * setters. Its address fields share their names with Regon's, with the one exception of cityCode.
 */
package com.miberen.jackofall.module;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A chosen location, kept in the preferences. JSON key citycode is read as cityCode too.
 */
public class LocationBean extends BaseModule {

    /**
     * Coordinates stay strings, so a caller must parse them before any arithmetic; null means the
     * value was never set.
     */
    private String lat;
    private String lon;
    private String adcode;
    private String city;
    /**
     * alternateNames only widens what deserialization accepts; serialization still writes the key
     * as cityCode.
     */
    @JSONField(alternateNames = {"citycode"})
    private String cityCode;
    private String district;
    private String province;
    /**
     * towncode and township stay lowercase, so their JSON keys match the field names exactly as
     * written.
     */
    private String towncode;
    private String township;
    private String address;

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

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getTowncode() {
        return towncode;
    }

    public void setTowncode(String towncode) {
        this.towncode = towncode;
    }

    public String getTownship() {
        return township;
    }

    public void setTownship(String township) {
        this.township = township;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
