/*
 * Holds the figures and labels for the header of the bonus screens, paired by name: each
 * coupon_num_* value has a coupon_desc_* label beside it (one, two, third, four). The second
 * figure also carries a breakdown as title/value rows in TwoInfoBean, while top, mid and tips
 * stand alone with no partner field. Everything is text and read-only.
 */
package com.telvoro.sschat.entity.pool;

import java.io.Serializable;
import java.util.List;

/** The header of the lucky coupon and lucky value bonus screens: each figure and its label. */
public class CouponProfitInfoBean implements Serializable {
    private String coupon_desc_one;
    private String coupon_num_one;
    private String coupon_desc_two;
    private String coupon_num_two;
    /**
     * Breakdown of the second figure, one TwoInfoBean per labelled line.
     */
    private List<TwoInfoBean> coupon_num_two_info;
    private String coupon_desc_tips;
    private String coupon_desc_third;
    private String coupon_num_third;
    private String coupon_desc_four;
    private String coupon_num_four;
    private String coupon_num_top;
    private String coupon_num_mid;
    private String slef_pool_coupon;

    public String getCoupon_desc_one() {
        return coupon_desc_one;
    }

    public String getCoupon_num_one() {
        return coupon_num_one;
    }

    public String getCoupon_desc_two() {
        return coupon_desc_two;
    }

    public String getCoupon_num_two() {
        return coupon_num_two;
    }

    public List<TwoInfoBean> getCoupon_num_two_info() {
        return coupon_num_two_info;
    }

    public String getCoupon_desc_tips() {
        return coupon_desc_tips;
    }

    public String getCoupon_desc_third() {
        return coupon_desc_third;
    }

    public String getCoupon_num_third() {
        return coupon_num_third;
    }

    public String getCoupon_desc_four() {
        return coupon_desc_four;
    }

    public String getCoupon_num_four() {
        return coupon_num_four;
    }

    public String getCoupon_num_top() {
        return coupon_num_top;
    }

    public String getCoupon_num_mid() {
        return coupon_num_mid;
    }

    public String getSlef_pool_coupon() {
        return slef_pool_coupon;
    }

    /**
     * One labelled line of the second figure's breakdown: a title and its value, both plain text.
     */
    public static class TwoInfoBean implements Serializable {
        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
