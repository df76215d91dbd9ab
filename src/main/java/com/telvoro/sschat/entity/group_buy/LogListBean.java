/*
 * Plain holder for one log entry: three text fields with a getter and setter each, no checks or
 * conversion, and each stays null until set.
 */
package com.telvoro.sschat.entity.group_buy;

public class LogListBean {
    private String add_time;
    private String change_desc;
    /**
     * Kept as a String, so any numeric use must parse it and handle null or non-numeric text.
     */
    private String lucky_coupon_num;

    public String getAdd_time() {
        return add_time;
    }

    public String getChange_desc() {
        return change_desc;
    }

    public String getLucky_coupon_num() {
        return lucky_coupon_num;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setChange_desc(String change_desc) {
        this.change_desc = change_desc;
    }

    public void setLucky_coupon_num(String lucky_coupon_num) {
        this.lucky_coupon_num = lucky_coupon_num;
    }
}
