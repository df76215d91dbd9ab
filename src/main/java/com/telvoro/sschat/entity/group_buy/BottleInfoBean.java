/*
 * Carries a set of bottle counters, a text, an exchange value, a lucky coupon count and a maximum
 * bottle price, all as Strings, with no logic beyond get and set. Unlike AwardBean,
 * ExpressInfoBean and GroupMemberInfoBean in this package, it does not implement Serializable.
 * Java object serialization therefore fails for it, whether it is written alone or held as a
 * non-null field of a serialized object.
 */
package com.telvoro.sschat.entity.group_buy;

public class BottleInfoBean {


    /**
     * Every counter is a String, not a number: joining bottle_fill_num "3" and bottle_empty_num
     * "2" with + gives "32" rather than 5, so parse before doing arithmetic; any field never set
     * stays null.
     */
    private String bottle_all_num;
    private String bottle_fill_num;
    private String bottle_integral_num;
    private String bottle_put;
    private String bottle_no_fill_num;
    /**
     * The same name, bottle_num, also appears in AwardBean, where it is likewise a String.
     */
    private String bottle_num;
    private String bottle_empty_num;
    private String bottle_sell_num;
    private String content;
    private String integral_exchange;
    private String lucky_coupon_num;
    private String bottle_all_put;
    /**
     * Compare this only after parsing: as Strings, "9.9" sorts after "10.0" because the comparison
     * goes character by character.
     */
    private String max_bottle_price;

    public String getBottle_all_num() {
        return bottle_all_num;
    }

    public void setBottle_all_num(String bottle_all_num) {
        this.bottle_all_num = bottle_all_num;
    }

    public String getBottle_fill_num() {
        return bottle_fill_num;
    }

    public void setBottle_fill_num(String bottle_fill_num) {
        this.bottle_fill_num = bottle_fill_num;
    }

    public String getBottle_integral_num() {
        return bottle_integral_num;
    }

    public void setBottle_integral_num(String bottle_integral_num) {
        this.bottle_integral_num = bottle_integral_num;
    }

    public String getBottle_put() {
        return bottle_put;
    }

    public void setBottle_put(String bottle_put) {
        this.bottle_put = bottle_put;
    }

    public String getBottle_no_fill_num() {
        return bottle_no_fill_num;
    }

    public void setBottle_no_fill_num(String bottle_no_fill_num) {
        this.bottle_no_fill_num = bottle_no_fill_num;
    }

    public String getBottle_num() {
        return bottle_num;
    }

    public void setBottle_num(String bottle_num) {
        this.bottle_num = bottle_num;
    }

    public String getBottle_empty_num() {
        return bottle_empty_num;
    }

    public void setBottle_empty_num(String bottle_empty_num) {
        this.bottle_empty_num = bottle_empty_num;
    }

    public String getBottle_sell_num() {
        return bottle_sell_num;
    }

    public void setBottle_sell_num(String bottle_sell_num) {
        this.bottle_sell_num = bottle_sell_num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIntegral_exchange() {
        return integral_exchange;
    }

    public void setIntegral_exchange(String integral_exchange) {
        this.integral_exchange = integral_exchange;
    }

    public String getLucky_coupon_num() {
        return lucky_coupon_num;
    }

    public void setLucky_coupon_num(String lucky_coupon_num) {
        this.lucky_coupon_num = lucky_coupon_num;
    }

    public String getBottle_all_put() {
        return bottle_all_put;
    }

    public void setBottle_all_put(String bottle_all_put) {
        this.bottle_all_put = bottle_all_put;
    }

    public String getMax_bottle_price() {
        return max_bottle_price;
    }

    public void setMax_bottle_price(String max_bottle_price) {
        this.max_bottle_price = max_bottle_price;
    }
}
