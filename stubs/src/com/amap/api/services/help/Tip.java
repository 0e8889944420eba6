// Stand-in for com.amap.api.services.help.Tip (AMap search SDK): one place suggested for a keyword;
// the point is null when the place has no coordinates.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;

public class Tip implements Serializable {

    private final String name, district, adcode, address;
    private final LatLonPoint point;

    public Tip(String name, String district, String adcode, String address, LatLonPoint point) {
        this.name = name;
        this.district = district;
        this.adcode = adcode;
        this.address = address;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getAddress() {
        return address;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
