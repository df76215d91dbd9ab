/*
 * Carries the detail of one lord entry for a district: an ad image with its size, a cover, a
 * notice, a price, a member's identity, timestamps and a list of DynamicInfoBean. Every member is
 * a plain field with a getter and setter and no checks. Its ads, cover, district, ban-flag and
 * price fields line up with LordSetBean. That class carries the same values but holds the list as
 * sd_ids Strings rather than objects.
 */
package com.telvoro.sschat.entity.home;

import java.util.List;

public class LordDetailBean {
    /**
     * Width and height are separate ints beside ads_image, and nothing ties them to the image.
     * Both read 0 when unset, so any layout that divides by ads_width or ads_height must guard
     * against zero.
     */
    private int ads_height;
    private String ads_image;
    private int ads_width;
    private String cover;
    /**
     * Both timestamps are Strings here, unlike the long receive_time in the envelope beans, so
     * their format is whatever was set.
     */
    private String create_time;
    private String district_id;
    private String district_name;
    private String id;
    /**
     * An int flag with no range check. It reads 0 when unset.
     */
    private int is_ban_sell;
    /**
     * The price is a String, so it must be parsed before any arithmetic.
     */
    private String lucky_coupon_price;
    private String member_avatar;
    private String member_id;
    private String member_nickname;
    private String notice;
    /**
     * Stored and returned by reference with no copy. It is null until set.
     */
    private List<DynamicInfoBean> sd_list;
    private String update_time;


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

    public String getCreate_time() {
        return create_time;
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

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public String getNotice() {
        return notice;
    }

    public List<DynamicInfoBean> getSd_list() {
        return sd_list;
    }

    public String getUpdate_time() {
        return update_time;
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

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setSd_list(List<DynamicInfoBean> sd_list) {
        this.sd_list = sd_list;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
