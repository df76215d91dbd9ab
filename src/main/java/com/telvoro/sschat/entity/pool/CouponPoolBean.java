/*
 * Holds the state of the lucky coupon pool as one serializable object: an access flag, the
 * member's coupon rows, the pool balance, its rule and its messages. Only the member's coupon
 * count and the pool balance have setters, so those two can be updated in place while the rest
 * stay read-only.
 */
package com.telvoro.sschat.entity.pool;

import java.io.Serializable;
import java.util.List;

/** The lucky coupon pool: balance, the member's coupons, its rule and log. */
public class CouponPoolBean implements Serializable {
    /**
     * An int flag; its values are not interpreted anywhere in this class.
     */
    private int is_access;
    private List<CouponListBean> list;
    private String lucky_coupon_num;
    private String msg;
    private String pool_coupon;
    private String pool_rule;
    private String pop_msg;

    public int getIs_access() {
        return is_access;
    }

    public List<CouponListBean> getList() {
        return list;
    }

    public String getLucky_coupon_num() {
        return lucky_coupon_num;
    }

    public void setLucky_coupon_num(String lucky_coupon_num) {
        this.lucky_coupon_num = lucky_coupon_num;
    }

    public String getMsg() {
        return msg;
    }

    public String getPool_coupon() {
        return pool_coupon;
    }

    public void setPool_coupon(String pool_coupon) {
        this.pool_coupon = pool_coupon;
    }

    public String getPool_rule() {
        return pool_rule;
    }

    public String getPop_msg() {
        return pop_msg;
    }
}
