/*
 * Holds two rate values: a stone_ratio string that defaults to "5", and a CouponRatioBean that
 * pairs a money amount with a stone_num, both as strings.
 */
package com.telvoro.sschat.entity.mine;

public class RatioBean {
    private CouponRatioBean coupon_ratio;
    /**
     * Keeps the value "5" until setStone_ratio overwrites it, whereas coupon_ratio is null until
     * set.
     */
    private String stone_ratio = "5";

    /**
     * Pairs money and stone_num as strings; any parsing into numbers is left to the caller.
     */
    public static class CouponRatioBean {

        private String money;
        private String stone_num;

        public String getMoney() {
            return money;
        }

        public String getStone_num() {
            return stone_num;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setStone_num(String stone_num) {
            this.stone_num = stone_num;
        }
    }

    public CouponRatioBean getCoupon_ratio() {
        return coupon_ratio;
    }

    public String getStone_ratio() {
        return stone_ratio;
    }

    public void setCoupon_ratio(CouponRatioBean coupon_ratio) {
        this.coupon_ratio = coupon_ratio;
    }

    public void setStone_ratio(String stone_ratio) {
        this.stone_ratio = stone_ratio;
    }
}
