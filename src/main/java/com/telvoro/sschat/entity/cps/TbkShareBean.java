/*
 * Holder for the texts, prices and links of one share: twenty string fields, each paired with a
 * getter and setter. Values are stored exactly as passed in, with no parsing, checking or
 * defaults, so every field reads null until set.
 */
package com.telvoro.sschat.entity.cps;

/**
 * Not Serializable and without toString, unlike TbkBean and TbkGoodsBean. It cannot be written
 * with ObjectOutputStream, and it logs as class name plus hash.
 */
public class TbkShareBean {

    /**
     * avatar :
     * name_img :
     * share_desc :
     * share_url :
     * share_img :
     * share_title :
     * market_price :
     * market_price_desc :
     * coupon_money :
     * rebate :
     * shop_price :
     * shop_price_desc :
     * share_invite :
     * share_msg_one :
     * share_msg_two :
     * share_msg_three :
     * tb_code :
     * rebate_top_msg :
     * download_url :
     * download_desc :
     */

    private String avatar;
    private String name_img;
    private String share_desc;
    /**
     * share_url and download_url are plain strings, with no format check.
     */
    private String share_url;
    private String share_img;
    private String share_title;
    /**
     * Prices here are strings, while TbkGoodsBean keeps shop_price as a double. Copying across
     * needs conversion, and String.valueOf(12.0) gives "12.0", not "12".
     */
    private String market_price;
    private String market_price_desc;
    private String coupon_money;
    private String rebate;
    private String shop_price;
    private String shop_price_desc;
    private String share_invite;
    /**
     * The three share messages are separate fields, not a list, so a fourth would need a new field
     * plus its own getter and setter.
     */
    private String share_msg_one;
    private String share_msg_two;
    private String share_msg_three;
    private String tb_code;
    private String rebate_top_msg;
    private String download_url;
    private String download_desc;

    /**
     * Getters and setters are in alphabetical order, so share_msg_three sits before share_msg_two.
     */
    public String getAvatar() {
        return avatar;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getDownload_desc() {
        return download_desc;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getMarket_price_desc() {
        return market_price_desc;
    }

    public String getName_img() {
        return name_img;
    }

    public String getRebate() {
        return rebate;
    }

    public String getRebate_top_msg() {
        return rebate_top_msg;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_invite() {
        return share_invite;
    }

    public String getShare_msg_one() {
        return share_msg_one;
    }

    public String getShare_msg_three() {
        return share_msg_three;
    }

    public String getShare_msg_two() {
        return share_msg_two;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    /**
     * Returns the text as stored. To compute with it, parse with Double.parseDouble, which throws
     * NumberFormatException on non-numeric text and NullPointerException on null.
     */
    public String getShop_price() {
        return shop_price;
    }

    public String getShop_price_desc() {
        return shop_price_desc;
    }

    public String getTb_code() {
        return tb_code;
    }

    /**
     * Setters replace the field directly, and passing null clears it.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public void setDownload_desc(String download_desc) {
        this.download_desc = download_desc;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setMarket_price_desc(String market_price_desc) {
        this.market_price_desc = market_price_desc;
    }

    public void setName_img(String name_img) {
        this.name_img = name_img;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public void setRebate_top_msg(String rebate_top_msg) {
        this.rebate_top_msg = rebate_top_msg;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public void setShare_invite(String share_invite) {
        this.share_invite = share_invite;
    }

    public void setShare_msg_one(String share_msg_one) {
        this.share_msg_one = share_msg_one;
    }

    public void setShare_msg_three(String share_msg_three) {
        this.share_msg_three = share_msg_three;
    }

    public void setShare_msg_two(String share_msg_two) {
        this.share_msg_two = share_msg_two;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public void setShop_price_desc(String shop_price_desc) {
        this.shop_price_desc = shop_price_desc;
    }

    /**
     * Last accessor. The class has no other methods, so equals and hashCode are Object's identity
     * versions, and two beans with equal fields are not equal.
     */
    public void setTb_code(String tb_code) {
        this.tb_code = tb_code;
    }

}
