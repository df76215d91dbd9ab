/*
 * Holds one address as a reply fills it. Only selected and address_name have setters; being
 * Serializable, an address can travel in intent extras between screens.
 */
package com.bean;

import java.io.Serializable;

/** A shipping address of member/v1/member_address; selected marks the one picked in a list. */
public class RecivedAddressBean implements Serializable {
    private String address;
    private String city;
    private String city_name;
    private String district;
    private String district_name;
    private String id;
    /**
     * An int rather than a boolean, kept as the reply gives it.
     */
    private int is_default;
    private String mobile;
    private String name;
    /**
     * province, city and district each pair with a *_name field that carries the matching name.
     */
    private String province;
    private String province_name;
    /**
     * This is list state rather than address data: screens flip it through setSelected to mark the
     * picked row.
     */
    private boolean selected;
    /**
     * Unlike the other text fields, this one can be set after parsing.
     */
    private String address_name;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getId() {
        return id;
    }

    public int getIs_default() {
        return is_default;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getProvince_name() {
        return province_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }
}
