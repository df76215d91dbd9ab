/*
 * Holds one record's values as plain mutable state: each private field is reached only through a
 * matching getter and setter pair, with no check, conversion or derived value between them. Every
 * field except diff_time, percent, remind_self, viewType, start_time and end_time is a String, so
 * arithmetic or ordering on those text values needs parsing by the caller. The class is not
 * Serializable, unlike StoreBean and TbkBean in this package.
 */
package com.telvoro.sschat.c2c.bean;

/**
 * 秒杀商品
 */
public class SeckillGoodsBean {
    /**
     * Field names keep their underscores, and under the JavaBeans naming rule getGoods_id and
     * setGoods_id give the property name goods_id, so renaming a field or accessor changes that
     * property name.
     */
    private String description;
    /**
     * Declared int while start_time and end_time are long, so a caller storing a long here must
     * narrow it first, and values outside the int range would wrap.
     */
    private int diff_time;
    private long end_time;
    private String goods_id;
    private String goods_market_price;
    private String goods_thumb;
    private String id;
    private String is_on_recommend;
    /**
     * Plain int with no range check in its setter, so any value, including a negative one, is
     * stored as given.
     */
    private int percent;
    /**
     * Kept as text, so comparing two of these Strings orders them by character and not by amount:
     * "9.9" sorts after "10.0" because '9' follows '1'. Parse before comparing.
     */
    private String price;
    private String promote_img;
    private String remind_count;
    private String remind_count_msg;
    private int remind_self;
    private String return_coupon;
    private String seckill_number;
    private String seckill_sales;
    private String short_goods_name;
    /**
     * start_point is a String while start_time and end_time are longs, and nothing here keeps them
     * consistent with one another.
     */
    private String start_point;
    private long start_time;
    private String status;
    /**
     * The only camelCase field, so its bean property name is viewType and not an underscored one
     * like the rest.
     */
    private int viewType;

    /**
     * Each getter returns the stored field directly. Before any setter runs, String fields read
     * null and numeric ones read 0, and a caller cannot tell that 0 apart from a stored zero.
     */
    public String getDescription() {
        return description;
    }

    public int getDiff_time() {
        return diff_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_market_price() {
        return goods_market_price;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getId() {
        return id;
    }

    public String getIs_on_recommend() {
        return is_on_recommend;
    }

    public int getPercent() {
        return percent;
    }

    public String getPrice() {
        return price;
    }

    public String getPromote_img() {
        return promote_img;
    }

    public String getRemind_count() {
        return remind_count;
    }

    public String getRemind_count_msg() {
        return remind_count_msg;
    }

    public int getRemind_self() {
        return remind_self;
    }

    public String getReturn_coupon() {
        return return_coupon;
    }

    public String getSeckill_number() {
        return seckill_number;
    }

    public String getSeckill_sales() {
        return seckill_sales;
    }

    public String getShort_goods_name() {
        return short_goods_name;
    }

    public String getStart_point() {
        return start_point;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Each setter stores its argument as given, null included, with no copy, trim or check.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiff_time(int diff_time) {
        this.diff_time = diff_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_market_price(String goods_market_price) {
        this.goods_market_price = goods_market_price;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_on_recommend(String is_on_recommend) {
        this.is_on_recommend = is_on_recommend;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPromote_img(String promote_img) {
        this.promote_img = promote_img;
    }

    public void setRemind_count(String remind_count) {
        this.remind_count = remind_count;
    }

    public void setRemind_count_msg(String remind_count_msg) {
        this.remind_count_msg = remind_count_msg;
    }

    public void setRemind_self(int remind_self) {
        this.remind_self = remind_self;
    }

    public void setReturn_coupon(String return_coupon) {
        this.return_coupon = return_coupon;
    }

    public void setSeckill_number(String seckill_number) {
        this.seckill_number = seckill_number;
    }

    public void setSeckill_sales(String seckill_sales) {
        this.seckill_sales = seckill_sales;
    }

    public void setShort_goods_name(String short_goods_name) {
        this.short_goods_name = short_goods_name;
    }

    public void setStart_point(String start_point) {
        this.start_point = start_point;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
