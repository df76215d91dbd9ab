/*
 * Holds a set of card-center values as plain fields with getters and setters and no logic. Every
 * setter stores its argument as given, and unset fields stay null, apart from the single int,
 * which stays 0.
 */
package com.telvoro.talkmoney.c2c.bean;

public class LGCardCenterBean {

    private String gl;
    private String coupon_bag;
    /**
     * Sums and counts are kept as strings, so callers doing arithmetic must parse them and cope
     * with null or non-numeric text.
     */
    private String rebate_sum;
    private String join_sum;
    private String no_award_sum;
    private String award_sum;
    /**
     * URL fields are stored exactly as received; nothing here checks their form.
     */
    private String gl_url;
    private String lucky_shop_url;

    private String lucky_value;
    private String lucky_value_msg;
    private String card_num;
    /**
     * The only non-String field; it reads 0 when never set, which cannot be told apart from an
     * explicit 0.
     */
    private int is_show_pool;
    private String profit_limit;

    private String lucky_value_pool;
    private String comission_profit;
    private String is_use_num;
    /**
     * Image fields are stored as plain strings with no validation, like the URL fields above.
     */
    private String spell_lucky_img;
    private String lucky_high_img;
    private String lucky_low_img;
    private String lucky_value_pop;
    private String profit_total; // 总收益
    private String profit_limit_msg;
    private String profit_limit_pop;

    public String getAward_sum() {
        return award_sum;
    }

    public String getCard_num() {
        return card_num;
    }

    public String getComission_profit() {
        return comission_profit;
    }

    public String getCoupon_bag() {
        return coupon_bag;
    }

    public String getGl() {
        return gl;
    }

    public String getGl_url() {
        return gl_url;
    }

    /**
     * Returns the raw int; no mapping to a boolean happens here, so each caller decides which
     * values mean that the pool is shown.
     */
    public int getIs_show_pool() {
        return is_show_pool;
    }

    public String getIs_use_num() {
        return is_use_num;
    }

    public String getJoin_sum() {
        return join_sum;
    }

    public String getLucky_high_img() {
        return lucky_high_img;
    }

    public String getLucky_low_img() {
        return lucky_low_img;
    }

    public String getLucky_shop_url() {
        return lucky_shop_url;
    }

    public String getLucky_value() {
        return lucky_value;
    }

    public String getLucky_value_msg() {
        return lucky_value_msg;
    }

    public String getLucky_value_pool() {
        return lucky_value_pool;
    }

    public String getLucky_value_pop() {
        return lucky_value_pop;
    }

    public String getNo_award_sum() {
        return no_award_sum;
    }

    /**
     * Returns the stored string unchanged; a numeric comparison needs parsing first, and null
     * means the value was never set.
     */
    public String getProfit_limit() {
        return profit_limit;
    }

    public String getProfit_limit_msg() {
        return profit_limit_msg;
    }

    public String getProfit_limit_pop() {
        return profit_limit_pop;
    }

    public String getProfit_total() {
        return profit_total;
    }

    public String getRebate_sum() {
        return rebate_sum;
    }

    public String getSpell_lucky_img() {
        return spell_lucky_img;
    }

    public void setAward_sum(String award_sum) {
        this.award_sum = award_sum;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public void setComission_profit(String comission_profit) {
        this.comission_profit = comission_profit;
    }

    public void setCoupon_bag(String coupon_bag) {
        this.coupon_bag = coupon_bag;
    }

    public void setGl(String gl) {
        this.gl = gl;
    }

    public void setGl_url(String gl_url) {
        this.gl_url = gl_url;
    }

    public void setIs_show_pool(int is_show_pool) {
        this.is_show_pool = is_show_pool;
    }

    public void setIs_use_num(String is_use_num) {
        this.is_use_num = is_use_num;
    }

    public void setJoin_sum(String join_sum) {
        this.join_sum = join_sum;
    }

    public void setLucky_high_img(String lucky_high_img) {
        this.lucky_high_img = lucky_high_img;
    }

    public void setLucky_low_img(String lucky_low_img) {
        this.lucky_low_img = lucky_low_img;
    }

    public void setLucky_shop_url(String lucky_shop_url) {
        this.lucky_shop_url = lucky_shop_url;
    }

    public void setLucky_value(String lucky_value) {
        this.lucky_value = lucky_value;
    }

    public void setLucky_value_msg(String lucky_value_msg) {
        this.lucky_value_msg = lucky_value_msg;
    }

    public void setLucky_value_pool(String lucky_value_pool) {
        this.lucky_value_pool = lucky_value_pool;
    }

    public void setLucky_value_pop(String lucky_value_pop) {
        this.lucky_value_pop = lucky_value_pop;
    }

    public void setNo_award_sum(String no_award_sum) {
        this.no_award_sum = no_award_sum;
    }

    public void setProfit_limit(String profit_limit) {
        this.profit_limit = profit_limit;
    }

    public void setProfit_limit_msg(String profit_limit_msg) {
        this.profit_limit_msg = profit_limit_msg;
    }

    public void setProfit_limit_pop(String profit_limit_pop) {
        this.profit_limit_pop = profit_limit_pop;
    }

    public void setProfit_total(String profit_total) {
        this.profit_total = profit_total;
    }

    public void setRebate_sum(String rebate_sum) {
        this.rebate_sum = rebate_sum;
    }

    public void setSpell_lucky_img(String spell_lucky_img) {
        this.spell_lucky_img = spell_lucky_img;
    }

}
