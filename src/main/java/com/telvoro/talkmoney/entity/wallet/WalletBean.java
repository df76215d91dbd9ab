/*
 * Serializable wallet data holder. The money amount and the lucky bean and lucky coupon counts are
 * kept as strings, the coupon-bean ratio as a float and coupon_num as an int. Values are stored
 * exactly as given, so the string amounts are neither parsed nor checked here, and callers must
 * convert them.
 */
package com.telvoro.talkmoney.entity.wallet;

import java.io.Serializable;

public class WalletBean implements Serializable {

    private String money;
    private String lucky_bean_num;
    private String lucky_coupon_num;
    /**
     * Stays 0.0 until a setter assigns it.
     */
    private float lucky_coupon_bean_ratio;
    private int coupon_num;

    public int getCoupon_num() {
        return coupon_num;
    }

    public String getLucky_bean_num() {
        return lucky_bean_num;
    }

    public float getLucky_coupon_bean_ratio() {
        return lucky_coupon_bean_ratio;
    }

    public String getLucky_coupon_num() {
        return lucky_coupon_num;
    }

    public String getMoney() {
        return money;
    }

    public void setCoupon_num(int coupon_num) {
        this.coupon_num = coupon_num;
    }

    public void setLucky_bean_num(String lucky_bean_num) {
        this.lucky_bean_num = lucky_bean_num;
    }

    public void setLucky_coupon_bean_ratio(float lucky_coupon_bean_ratio) {
        this.lucky_coupon_bean_ratio = lucky_coupon_bean_ratio;
    }

    public void setLucky_coupon_num(String lucky_coupon_num) {
        this.lucky_coupon_num = lucky_coupon_num;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
