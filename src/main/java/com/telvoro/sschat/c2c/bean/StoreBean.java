/*
 * Holds one store's text fields together with a list of nested GoodsBean items, both Serializable
 * so a StoreBean can travel whole through Java serialization. Accessors store and return values
 * directly, and the goods list is shared by reference rather than copied. distance alone starts
 * non-null, as "0". Both toString methods build a readable dump: the outer one covers every store
 * field and prints the goods list through GoodsBean.toString.
 */
package com.telvoro.sschat.c2c.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also walks the goods list, so it succeeds only when the List
 * implementation and each GoodsBean in it are serializable. Otherwise a NotSerializableException
 * is thrown.
 */
public class StoreBean implements Serializable {

    private String store_id;
    private String store_name;
    private String store_logo;
    private String store_sales_volume;
    private String store_main_product;
    /**
     * The only field with a starting value, so getDistance returns "0" on a fresh object. Passing
     * null to setDistance replaces it, and the getter then returns null.
     */
    private String distance = "0";
    /**
     * count and store_sales_volume are Strings, so any sum or comparison on them needs parsing
     * first.
     */
    private String count;
    /**
     * Holds the list reference passed to setGoods. Changes the caller later makes to that list
     * show up here, and changes made through getGoods reach the caller.
     */
    private List<GoodsBean> goods;
    private String is_enterprise_store;
    private String has_bond;
    private String credit;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public String getStore_sales_volume() {
        return store_sales_volume;
    }

    public void setStore_sales_volume(String store_sales_volume) {
        this.store_sales_volume = store_sales_volume;
    }

    public String getStore_main_product() {
        return store_main_product;
    }

    public void setStore_main_product(String store_main_product) {
        this.store_main_product = store_main_product;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null when setGoods was never called.
     * Check for null before iterating.
     */
    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public String getIs_enterprise_store() {
        return is_enterprise_store;
    }

    public void setIs_enterprise_store(String is_enterprise_store) {
        this.is_enterprise_store = is_enterprise_store;
    }

    public String getHas_bond() {
        return has_bond;
    }

    public void setHas_bond(String has_bond) {
        this.has_bond = has_bond;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    @Override
    public String toString() {
        // Every String field is wrapped in single quotes, so a null field prints as 'null' and
        // looks the same as a store named "null". For example, store_id "7" with nothing else set
        // gives StoreBean{store_id='7', store_name='null', …, distance='0', count='null',
        // goods=null, …}. goods is not quoted and prints via the list's own toString.
        return "StoreBean{" +
                "store_id='" + store_id + '\'' +
                ", store_name='" + store_name + '\'' +
                ", store_logo='" + store_logo + '\'' +
                ", store_sales_volume='" + store_sales_volume + '\'' +
                ", store_main_product='" + store_main_product + '\'' +
                ", distance='" + distance + '\'' +
                ", count='" + count + '\'' +
                ", goods=" + goods +
                ", is_enterprise_store='" + is_enterprise_store + '\'' +
                ", has_bond='" + has_bond + '\'' +
                ", credit='" + credit + '\'' +
                '}';
    }

    /**
     * Static nested class, so it needs no StoreBean instance and can be built or deserialized on
     * its own. It holds mostly String fields plus the ints is_recommend, type, num and total.
     */
    public static class GoodsBean implements Serializable {

        private String goods_name;
        private String goods_id;
        private String goods_thumb;
        private String goods_market_price;
        private String goods_vip_price;
        private String goods_price;
        /**
         * The price-like values goods_market_price, goods_vip_price, goods_price,
         * lucky_stone_price and last_price are separate Strings. None is derived from another, and
         * a caller picking one to display must parse it for any arithmetic.
         */
        private String lucky_stone_price;
        private String btn;
        private String desc;
        private String return_coupon;
        private String last_price;
        private String unit;
        private int is_recommend;
        private int type;
        private String price_unit;
        /**
         * num and total are ints defaulting to 0. Nothing here keeps num within total; a value of
         * 5 against a total of 3 is stored as given.
         */
        private int num;
        private String return_tips;
        private int total;

        public String getBtn() {
            return btn;
        }

        public String getDesc() {
            return desc;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_market_price() {
            return goods_market_price;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getGoods_vip_price() {
            return goods_vip_price;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public String getLast_price() {
            return last_price;
        }

        public String getLucky_stone_price() {
            return lucky_stone_price;
        }

        public int getNum() {
            return num;
        }

        public String getPrice_unit() {
            return price_unit;
        }

        public String getReturn_coupon() {
            return return_coupon;
        }

        public String getReturn_tips() {
            return return_tips;
        }

        /**
         * Reads title, whose field is declared further down. Java allows a field to be declared
         * after the methods that use it, so the position has no effect.
         */
        public String getTitle() {
            return title;
        }

        public int getTotal() {
            return total;
        }

        public int getType() {
            return type;
        }

        public String getUnit() {
            return unit;
        }

        public void setBtn(String btn) {
            this.btn = btn;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_market_price(String goods_market_price) {
            this.goods_market_price = goods_market_price;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setGoods_thumb(String goods_thumb) {
            this.goods_thumb = goods_thumb;
        }

        public void setGoods_vip_price(String goods_vip_price) {
            this.goods_vip_price = goods_vip_price;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
        }

        public void setLast_price(String last_price) {
            this.last_price = last_price;
        }

        public void setLucky_stone_price(String lucky_stone_price) {
            this.lucky_stone_price = lucky_stone_price;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPrice_unit(String price_unit) {
            this.price_unit = price_unit;
        }

        public void setReturn_coupon(String return_coupon) {
            this.return_coupon = return_coupon;
        }

        public void setReturn_tips(String return_tips) {
            this.return_tips = return_tips;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Declared after all accessors, but it is an ordinary instance field like the others and
         * reads null until setTitle runs.
         */
        private String title;

        @Override
        public String toString() {
            return "GoodsBean{" +
                    "goods_name='" + goods_name + '\'' +
                    ", goods_id='" + goods_id + '\'' +
                    ", goods_thumb='" + goods_thumb + '\'' +
                    ", goods_market_price='" + goods_market_price + '\'' +
                    ", goods_price='" + goods_price + '\'' +
                    ", goods_vip_price='" + goods_vip_price + '\'' +
                    ", lucky_stone_price='" + lucky_stone_price + '\'' +
                    ", last_price='" + last_price + '\'' +
                    ", return_tips='" + return_tips + '\'' +
                    ", is_recommend=" + is_recommend +
                    ", desc='" + desc + '\'' +
                    ", btn='" + btn + '\'' +
                    ", num=" + num +
                    ", total=" + total +
                    ", type=" + type +
                    ", unit='" + unit + '\'' +
                    '}';
        }
    }
}
