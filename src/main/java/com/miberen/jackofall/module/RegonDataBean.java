/*
 * Wraps one Regon in the field addressComponent, read and replaced through plain accessors; it is
 * null until set.
 */
package com.miberen.jackofall.module;

public class RegonDataBean extends BaseModule{

    private Regon addressComponent;

    public Regon getAddressComponent() {
        return addressComponent;
    }

    public void setAddressComponent(Regon addressComponent) {
        this.addressComponent = addressComponent;
    }
}
