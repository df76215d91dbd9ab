/*
 * Holds several amount strings, a link string and two int display flags, with plain getters and
 * setters and no logic. The amounts are stored as text, so this class never adds them up or checks
 * that the total matches the parts.
 */
package com.telvoro.sschat.entity.mine;

public class CoupleBagBean {

    /**
     * Each amount is a String and is never parsed here, so formatting and number checks fall to
     * the caller.
     */
    private String promotion_store_coupon_bag;
    private String total_coupon_bag;
    private String member_block_coupon_bag;
    private String c2c_store_coupon_bag;
    /**
     * Stored as given and not checked as a URL format.
     */
    private String c2c_url;
    /**
     * The int flags read 0 until a setter assigns them, so an object whose flags were never set
     * cannot be told apart from one explicitly set to 0.
     */
    private int c2c_store_is_show;
    private int promotion_store_is_show;

    public String getC2c_store_coupon_bag() {
        return c2c_store_coupon_bag;
    }

    public int getC2c_store_is_show() {
        return c2c_store_is_show;
    }

    public String getC2c_url() {
        return c2c_url;
    }

    public String getMember_block_coupon_bag() {
        return member_block_coupon_bag;
    }

    public String getPromotion_store_coupon_bag() {
        return promotion_store_coupon_bag;
    }

    public int getPromotion_store_is_show() {
        return promotion_store_is_show;
    }

    public String getTotal_coupon_bag() {
        return total_coupon_bag;
    }

    public void setC2c_store_coupon_bag(String c2c_store_coupon_bag) {
        this.c2c_store_coupon_bag = c2c_store_coupon_bag;
    }

    public void setC2c_store_is_show(int c2c_store_is_show) {
        this.c2c_store_is_show = c2c_store_is_show;
    }

    public void setC2c_url(String c2c_url) {
        this.c2c_url = c2c_url;
    }

    public void setMember_block_coupon_bag(String member_block_coupon_bag) {
        this.member_block_coupon_bag = member_block_coupon_bag;
    }

    public void setPromotion_store_coupon_bag(String promotion_store_coupon_bag) {
        this.promotion_store_coupon_bag = promotion_store_coupon_bag;
    }

    public void setPromotion_store_is_show(int promotion_store_is_show) {
        this.promotion_store_is_show = promotion_store_is_show;
    }

    public void setTotal_coupon_bag(String total_coupon_bag) {
        this.total_coupon_bag = total_coupon_bag;
    }
}
