/*
 * Collects the settings for one district entry: the district id and name, a cover, an ad image and
 * its size, a ban flag, a price and a list of ids. The constructor fixes the district id, and
 * every other field starts null or 0 until set. toString renders all ten fields as one string. The
 * class is Serializable, so its fields travel with Java serialization.
 */
package com.telvoro.sschat.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding or
 * removing a field changes that value.
 */
public class LordSetBean implements Serializable {
    private String id;
    private String district_id;
    private String district_name;
    private String cover;
    private String ads_image;
    private int is_ban_sell;
    private int ads_height;
    private int ads_width;
    private String lucky_coupon_price;
    /**
     * Ids are held as Strings, stored and returned by reference without copying.
     */
    private List<String> sd_ids;

    /**
     * This is the only constructor, so there is no no-argument form. districtId is stored as
     * given, even when null, and setDistrict_id can replace it later.
     */
    public LordSetBean(String districtId){
        this.district_id = districtId;
    }


    public int getAds_height() {
        return ads_height;
    }

    public String getAds_image() {
        return ads_image;
    }

    public int getAds_width() {
        return ads_width;
    }

    public String getCover() {
        return cover;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getId() {
        return id;
    }

    public int getIs_ban_sell() {
        return is_ban_sell;
    }

    public String getLucky_coupon_price() {
        return lucky_coupon_price;
    }

    public List<String> getSd_ids() {
        return sd_ids;
    }

    public void setAds_height(int ads_height) {
        this.ads_height = ads_height;
    }

    public void setAds_image(String ads_image) {
        this.ads_image = ads_image;
    }

    public void setAds_width(int ads_width) {
        this.ads_width = ads_width;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_ban_sell(int is_ban_sell) {
        this.is_ban_sell = is_ban_sell;
    }

    public void setLucky_coupon_price(String lucky_coupon_price) {
        this.lucky_coupon_price = lucky_coupon_price;
    }

    public void setSd_ids(List<String> sd_ids) {
        this.sd_ids = sd_ids;
    }

    @Override
    public String toString() {
        // Strings appear in quotes and ints appear bare, and the list prints through its own
        // toString. For example, a fresh new LordSetBean("7") gives id='null', district_id='7',
        // is_ban_sell=0 and sd_ids=null.
        return "LordSetBean{" +
                "id='" + id + '\'' +
                ", district_id='" + district_id + '\'' +
                ", district_name='" + district_name + '\'' +
                ", cover='" + cover + '\'' +
                ", ads_image='" + ads_image + '\'' +
                ", is_ban_sell=" + is_ban_sell +
                ", ads_height=" + ads_height +
                ", ads_width=" + ads_width +
                ", lucky_coupon_price='" + lucky_coupon_price + '\'' +
                ", sd_ids=" + sd_ids +
                '}';
    }
}
