/*
 * Serializable holder for one goods entry. It is mostly strings, plus an int platform_type, two
 * doubles (shop_price and rebate_money) and two string lists (gallery and keywords). Instances are
 * filled through setters and read through getters, with no checks or copying. TbkBean keeps these
 * objects in its lists, so its Java serialization reaches this class too. toString produces a
 * one-line dump of the fields it names.
 */
package com.telvoro.sschat.entity.cps;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the fields and signatures.
 * Changing any of them stops older bytes, including TbkBean objects holding these goods, from
 * being read back.
 */
public class TbkGoodsBean implements Serializable {

    /**
     * media_goods_id :
     * platform_type : 0
     * goods_name :
     * goods_img :
     * shop_name :
     * desc_url :
     * shop_price_desc :
     * platform_tag :
     * coupon_tag :
     * coupon_url :
     * coupon_money :
     * coupon_discount :
     * coupon_start_time :
     * coupon_end_time :
     * goods_sales :
     * shop_price : 0
     * market_price :
     * rebate_money : 0
     * rebate_money_btn :
     * share_money_btn :
     * rebate_detail_btn :
     * share_detail_btn :
     * shop_img :
     * gallery : []
     * keywords : []
     * name_img :
     * shop_title :
     * user_type :
     */

    private String media_goods_id;
    /**
     * The three numeric fields match the 0 samples in the key list above. As primitives they hold
     * 0 or 0.0 when never set, so an absent value and a real zero look the same.
     */
    private int platform_type;
    private String goods_name;
    private String goods_img;
    private String shop_name;
    private String desc_url;
    private String shop_price_desc;
    private String platform_tag;
    private String coupon_tag;
    private String coupon_url;
    /**
     * Coupon amounts, discounts and times stay strings, unlike shop_price. Arithmetic with
     * shop_price needs Double.parseDouble first, which throws NumberFormatException on non-numeric
     * text.
     */
    private String coupon_money;
    private String coupon_discount;
    private String coupon_start_time;
    private String coupon_end_time;
    private String goods_sales;
    /**
     * Binary double, so decimal amounts are approximate: 0.1 + 0.2 gives 0.30000000000000004, and
     * sums shown to users need rounding.
     */
    private double shop_price;
    private String market_price;
    private double rebate_money;
    private String rebate_money_btn;
    private String share_money_btn;
    private String rebate_detail_btn;
    private String share_detail_btn;
    private String shop_img;
    private String name_img;
    private String shop_title;
    /**
     * Both lists stay null until setGallery or setKeywords is called; the sample shows them as
     * empty arrays, which is a different state from null.
     */
    private List<String> gallery;
    private List<String> keywords;
    private String user_type;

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

    public String getDesc_url() {
        return desc_url;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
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

    /**
     * Plain int with no range check; this class gives no meaning to any particular value.
     */
    public int getPlatform_type() {
        return platform_type;
    }

    public String getRebate_detail_btn() {
        return rebate_detail_btn;
    }

    /**
     * Returns the raw double, and formatting for display is left to the caller.
     */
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

    /**
     * Setters store the given value as is; null is allowed and later shows as 'null' in toString.
     */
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

    public void setDesc_url(String desc_url) {
        this.desc_url = desc_url;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list change this bean and whatever
     * TbkBean serializes.
     */
    public void setGallery(List<String> gallery) {
        this.gallery = gallery;
    }

    /**
     * Stored as received, with no format check.
     */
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

    /**
     * Any double is accepted, including negative values and NaN.
     */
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

    @Override
    public String toString() {
        // Doubles print through Double.toString: 12.5 shows as shop_price=12.5, an unset price
        // shows as shop_price=0.0, and 12345678.0 switches to scientific form 1.2345678E7. Lists
        // use their own toString, such as gallery=[a, b], and a null string appears as
        // goods_name='null'.
        return "TbkGoodsBean{" +
                "media_goods_id='" + media_goods_id + '\'' +
                ", platform_type=" + platform_type +
                ", goods_name='" + goods_name + '\'' +
                ", goods_img='" + goods_img + '\'' +
                ", shop_name='" + shop_name + '\'' +
                ", desc_url='" + desc_url + '\'' +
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
                '}';
    }

}
