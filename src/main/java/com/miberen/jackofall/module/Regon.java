/*
 * Holds the address components of a reverse-geocode reply as strings, one field per JSON key. The
 * field names follow the reply's own spelling, so renaming a field or its accessors would stop
 * that field from being filled.
 */
package com.miberen.jackofall.module;

/**
 * addressComponent of a reverse-geocode reply.
 */
public class Regon extends BaseModule {

    /**
     * Lowercase citycode here, the same key that LocationBean accepts as an alternate name for its
     * cityCode field.
     */
    private String citycode;
    private String city;
    private String adcode;
    private String province;
    private String district;
    /**
     * The one field here with an underscore; its getter and setter keep it, so the JSON key stays
     * formatted_address.
     */
    private String formatted_address;
    private String township;
    private String towncode;

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getFormatted_address() {
        return formatted_address;
    }

    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }

    public String getTownship() {
        return township;
    }

    public void setTownship(String township) {
        this.township = township;
    }

    public String getTowncode() {
        return towncode;
    }

    public void setTowncode(String towncode) {
        this.towncode = towncode;
    }
}
