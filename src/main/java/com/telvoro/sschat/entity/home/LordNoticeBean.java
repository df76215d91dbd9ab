/*
 * Pairs the current member fields and price of a district entry with old_-prefixed fields that
 * hold the earlier values. A type int sits beside them, but no code here reads it, so callers
 * decide which fields matter for a given type. All members are plain get/set pairs with no
 * validation, and Strings are null until set.
 */
package com.telvoro.sschat.entity.home;

public class LordNoticeBean {
   private String area_text;
   private String create_time;
   private String district_id;
   private String id;
   /**
    * Both price fields are Strings, so comparing the old price with the new one needs parsing.
    * Compared as strings, "10" sorts before "9".
    */
   private String lucky_coupon_price;
   private String member_avatar;
   private String member_id;
   private String member_nickname;
   /**
    * The old_ fields are independent of the current ones: setting one never updates its
    * counterpart. Callers must set both sides to describe a change.
    */
   private String old_lucky_coupon_price;
   private String old_member_avatar;
   private String old_member_id;
   private String old_member_nickname;
   /**
    * A plain int with no constants or checks here. It reads 0 when unset, so a 0 cannot be told
    * apart from a missing value.
    */
   private int type;
   private String update_time;




    public String getArea_text() {
        return area_text;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getId() {
        return id;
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

    public String getOld_lucky_coupon_price() {
        return old_lucky_coupon_price;
    }

    public String getOld_member_avatar() {
        return old_member_avatar;
    }

    public String getOld_member_id() {
        return old_member_id;
    }

    public String getOld_member_nickname() {
        return old_member_nickname;
    }

    public int getType() {
        return type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setArea_text(String area_text) {
        this.area_text = area_text;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setOld_lucky_coupon_price(String old_lucky_coupon_price) {
        this.old_lucky_coupon_price = old_lucky_coupon_price;
    }

    public void setOld_member_avatar(String old_member_avatar) {
        this.old_member_avatar = old_member_avatar;
    }

    public void setOld_member_id(String old_member_id) {
        this.old_member_id = old_member_id;
    }

    public void setOld_member_nickname(String old_member_nickname) {
        this.old_member_nickname = old_member_nickname;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
