/*
 * Holds one goods record as a mutable set of fields that callers fill through setters and read
 * back through getters; no method checks, converts or links one field to another. Most values are
 * Strings, while platform_type is an int and shop_price and rebate_money are doubles, so unset
 * numbers read as 0 and unset Strings and lists as null, except user_type. The class is
 * Serializable, and toString renders every field as one line of text.
 */
package com.telvoro.sschat.c2c.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field changes it, and data written with the earlier shape then fails to read back
 * with an InvalidClassException.
 */
public class TbkGoodsBean implements Serializable {

    private String media_goods_id;
    /**
     * Reads as 0 when never set, so a stored 0 cannot be told apart from a missing value.
     */
    private int platform_type;
    private String goods_name;
    private String goods_img;
    private String shop_name;
    /**
     * Kept apart from shop_price; nothing here derives one from the other, so each must be set on
     * its own.
     */
    private String shop_price_desc;
    private String platform_tag;
    private String coupon_tag;
    private String coupon_url;
    private String coupon_money;
    private String coupon_discount;
    /**
     * Both coupon times are plain Strings with no parsing or ordering check, so a start later than
     * the end is stored as given.
     */
    private String coupon_start_time;
    private String coupon_end_time;
    /**
     * A String rather than a number, so sorting by it compares text: "9" sorts after "10".
     */
    private String goods_sales;
    /**
     * A double while market_price is a String, so comparing the two prices means parsing
     * market_price first.
     */
    private double shop_price;
    private String market_price;
    /**
     * A double, so decimal amounts are binary approximations; for example 0.1 + 0.2 gives
     * 0.30000000000000004, which shows up if callers add rebates together.
     */
    private double rebate_money;
    private String rebate_money_btn;
    private String share_money_btn;
    private String rebate_detail_btn;
    private String share_detail_btn;
    private String shop_img;
    private String name_img;
    private String shop_title;
    /**
     * The only field with an initializer, so getUser_type returns "" rather than null until set;
     * setUser_type(null) still stores null, so callers cannot count on a non-null value.
     */
    private String user_type = "";
    /**
     * The three list fields keep whatever list the setter received; no copy is made, and a list
     * that is never set stays null rather than empty.
     */
    private List<String> desc_url;
    /**
     * Serializing the bean also writes these lists, which works only if the List implementation
     * stored in each is itself Serializable; String elements are.
     */
    private List<String> gallery;
    private List<String> keywords;

    public String getCoupon_discount() {
        return coupon_discount;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public String getCoupon_tag() {
        return coupon_tag;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this bean.
     */
    public List<String> getDesc_url() {
        return desc_url;
    }

    public List<String> getGallery() {
        return gallery;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_sales() {
        return goods_sales;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getMedia_goods_id() {
        return media_goods_id;
    }

    public String getName_img() {
        return name_img;
    }

    public String getPlatform_tag() {
        return platform_tag;
    }

    public int getPlatform_type() {
        return platform_type;
    }

    public String getRebate_detail_btn() {
        return rebate_detail_btn;
    }

    public double getRebate_money() {
        return rebate_money;
    }

    public String getRebate_money_btn() {
        return rebate_money_btn;
    }

    public String getShare_detail_btn() {
        return share_detail_btn;
    }

    public String getShare_money_btn() {
        return share_money_btn;
    }

    public String getShop_img() {
        return shop_img;
    }

    public String getShop_name() {
        return shop_name;
    }

    public double getShop_price() {
        return shop_price;
    }

    public String getShop_price_desc() {
        return shop_price_desc;
    }

    public String getShop_title() {
        return shop_title;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setCoupon_discount(String coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public void setCoupon_tag(String coupon_tag) {
        this.coupon_tag = coupon_tag;
    }

    public void setCoupon_url(String coupon_url) {
        this.coupon_url = coupon_url;
    }

    /**
     * Keeps the caller's list reference; later changes to that list show through getDesc_url and
     * toString.
     */
    public void setDesc_url(List<String> desc_url) {
        this.desc_url = desc_url;
    }

    public void setGallery(List<String> gallery) {
        this.gallery = gallery;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_sales(String goods_sales) {
        this.goods_sales = goods_sales;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setMedia_goods_id(String media_goods_id) {
        this.media_goods_id = media_goods_id;
    }

    public void setName_img(String name_img) {
        this.name_img = name_img;
    }

    public void setPlatform_tag(String platform_tag) {
        this.platform_tag = platform_tag;
    }

    public void setPlatform_type(int platform_type) {
        this.platform_type = platform_type;
    }

    public void setRebate_detail_btn(String rebate_detail_btn) {
        this.rebate_detail_btn = rebate_detail_btn;
    }

    public void setRebate_money(double rebate_money) {
        this.rebate_money = rebate_money;
    }

    public void setRebate_money_btn(String rebate_money_btn) {
        this.rebate_money_btn = rebate_money_btn;
    }

    public void setShare_detail_btn(String share_detail_btn) {
        this.share_detail_btn = share_detail_btn;
    }

    public void setShare_money_btn(String share_money_btn) {
        this.share_money_btn = share_money_btn;
    }

    public void setShop_img(String shop_img) {
        this.shop_img = shop_img;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_price(double shop_price) {
        this.shop_price = shop_price;
    }

    public void setShop_price_desc(String shop_price_desc) {
        this.shop_price_desc = shop_price_desc;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    /**
     * Fields print in an order that differs from their declarations, for example desc_url right
     * after shop_name; a new field appears here only if it is added by hand.
     */
    @Override
    public String toString() {
        // Null fields print as null, lists through their own toString such as [a, b], and doubles
        // through Double.toString, so a shop_price of 10 prints as shop_price=10.0.
        return "TbkGoodsBean{" +
                "media_goods_id='" + media_goods_id + '\'' +
                ", platform_type=" + platform_type +
                ", goods_name='" + goods_name + '\'' +
                ", goods_img='" + goods_img + '\'' +
                ", shop_name='" + shop_name + '\'' +
                ", desc_url=" + desc_url +
                ", shop_price_desc='" + shop_price_desc + '\'' +
                ", platform_tag='" + platform_tag + '\'' +
                ", coupon_tag='" + coupon_tag + '\'' +
                ", coupon_url='" + coupon_url + '\'' +
                ", coupon_money='" + coupon_money + '\'' +
                ", coupon_discount='" + coupon_discount + '\'' +
                ", coupon_start_time='" + coupon_start_time + '\'' +
                ", coupon_end_time='" + coupon_end_time + '\'' +
                ", goods_sales='" + goods_sales + '\'' +
                ", shop_price=" + shop_price +
                ", market_price='" + market_price + '\'' +
                ", rebate_money=" + rebate_money +
                ", rebate_money_btn='" + rebate_money_btn + '\'' +
                ", share_money_btn='" + share_money_btn + '\'' +
                ", rebate_detail_btn='" + rebate_detail_btn + '\'' +
                ", share_detail_btn='" + share_detail_btn + '\'' +
                ", shop_img='" + shop_img + '\'' +
                ", gallery=" + gallery +
                ", keywords=" + keywords +
                ", name_img='" + name_img + '\'' +
                ", shop_title='" + shop_title + '\'' +
                ", user_type='" + user_type + '\'' +
                '}';
    }
}
