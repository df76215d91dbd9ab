/*
 * Carries either a pair of strings or a pair of ints, depending on which of its two constructors
 * built it. The other pair keeps its default (null strings or 0 ints) until a setter fills it.
 */
package com.telvoro.sschat.c2c.bean;

public class LuckyGroupEvent {
    private String coupon_bag;
    private String lucky_shop_url;
    private int type;
    private int total;

    /**
     * No no-arg constructor is declared, so Java supplies none, and every instance starts from one
     * of these two.
     */
    public LuckyGroupEvent(String coupon_bag, String lucky_shop_url) {
        this.coupon_bag = coupon_bag;
        this.lucky_shop_url = lucky_shop_url;
    }

    public LuckyGroupEvent(int type, int total) {
        this.type = type;
        this.total = total;
    }

    public String getCoupon_bag() {
        return coupon_bag;
    }

    public String getLucky_shop_url() {
        return lucky_shop_url;
    }

    public int getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public void setCoupon_bag(String coupon_bag) {
        this.coupon_bag = coupon_bag;
    }

    public void setLucky_shop_url(String lucky_shop_url) {
        this.lucky_shop_url = lucky_shop_url;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(int type) {
        this.type = type;
    }
}
