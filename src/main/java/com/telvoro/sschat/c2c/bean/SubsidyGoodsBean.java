/*
 * Holds one goods entry as mutable fields: ten Strings for ids, prices, thumbnail, unit, coupon,
 * sales and name, two ints is_seckill and g_type, and the Strings store_name and goods_explain.
 * Every accessor simply stores or returns the value, so Strings read null and the ints read 0
 * until set. The entry carries its own store_id and store_name, and nothing here checks them
 * against any StoreBean.
 */
package com.telvoro.sschat.c2c.bean;

public class SubsidyGoodsBean {

    /**
     * goods_id and store_id are text, so "07" and "7" count as different ids in any String
     * comparison.
     */
    private String goods_id;
    private String store_id;
    private String goods_market_price;
    private String goods_vip_price;
    /**
     * goods_price, goods_vip_price and goods_market_price are independent Strings. None is
     * computed from another, and a caller comparing them must parse each first.
     */
    private String goods_price;
    private String goods_thumb;
    private String price_unit;
    private String return_coupon;
    /**
     * sales is a String, so sorting by it as text puts "100" before "20". Parse it to sort by
     * amount.
     */
    private String sales;
    private String goods_name;

    /**
     * Reads is_seckill, whose field is declared just below. The int reads 0 until setIs_seckill
     * runs, and any other value is stored as given with no range check.
     */
    public int getIs_seckill() {
        return is_seckill;
    }

    public void setIs_seckill(int is_seckill) {
        this.is_seckill = is_seckill;
    }

    private int is_seckill;

    public int getG_type() {
        return g_type;
    }

    public void setG_type(int g_type) {
        this.g_type = g_type;
    }

    /**
     * Declared after its accessors, which Java permits. It is an int defaulting to 0, with no
     * check on the values the setter accepts.
     */
    private int g_type;
    private String store_name;
    private String goods_explain;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getGoods_market_price() {
        return goods_market_price;
    }

    public void setGoods_market_price(String goods_market_price) {
        this.goods_market_price = goods_market_price;
    }

    public String getGoods_vip_price() {
        return goods_vip_price;
    }

    public void setGoods_vip_price(String goods_vip_price) {
        this.goods_vip_price = goods_vip_price;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public String getReturn_coupon() {
        return return_coupon;
    }

    public void setReturn_coupon(String return_coupon) {
        this.return_coupon = return_coupon;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getGoods_explain() {
        return goods_explain;
    }

    public void setGoods_explain(String goods_explain) {
        this.goods_explain = goods_explain;
    }


}
