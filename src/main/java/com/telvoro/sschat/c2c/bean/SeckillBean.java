/*
 * Holds one page of data as flat fields: status and store ints, several link strings, lists of
 * coupons, settings and goods, and an image object. Every member is a plain getter or setter, so
 * no field is derived from another, and unset fields read null or 0.
 */
package com.telvoro.sschat.c2c.bean;

import java.util.List;

public class SeckillBean {

    private String explain;
    private String open_store_url;
    /**
     * status and is_store are ints that read 0 when unset, and their setters apply no range check.
     */
    private int status;
    private int is_store;
    private String no_data_jump_url;

    /**
     * coupon_list and coupon_url are stored separately, so setting one leaves the other as it was.
     */
    private List<SeckillCouponBean> coupon_list;
    private String coupon_url;
    /**
     * lists holds SeckillSetBean entries and is distinct from goods_lists, which holds
     * SeckillGoodsBean.
     */
    private List<SeckillSetBean> lists;
    private String add_seckill_url;

    private SeckillImageBean img;
    /**
     * recommend, goods_lists and remind_lists share the SeckillGoodsBean element type but are
     * three separate list references. The same object may sit in more than one of them, since
     * nothing here checks for overlap.
     */
    private List<SeckillGoodsBean> recommend;

    private List<SeckillGoodsBean> goods_lists;
    private List<SeckillGoodsBean> remind_lists;
    /**
     * remind_total is text set on its own. Nothing here keeps it equal to remind_lists.size(), so
     * the two can disagree.
     */
    private String remind_total;
    private String msg;


    public String getAdd_seckill_url() {
        return add_seckill_url;
    }

    public List<SeckillCouponBean> getCoupon_list() {
        return coupon_list;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public String getExplain() {
        return explain;
    }

    public List<SeckillGoodsBean> getGoods_lists() {
        return goods_lists;
    }

    public SeckillImageBean getImg() {
        return img;
    }

    public int getIs_store() {
        return is_store;
    }

    public List<SeckillSetBean> getLists() {
        return lists;
    }

    public String getMsg() {
        return msg;
    }

    public String getNo_data_jump_url() {
        return no_data_jump_url;
    }

    public String getOpen_store_url() {
        return open_store_url;
    }

    public List<SeckillGoodsBean> getRecommend() {
        return recommend;
    }

    public List<SeckillGoodsBean> getRemind_lists() {
        return remind_lists;
    }

    public String getRemind_total() {
        return remind_total;
    }

    public int getStatus() {
        return status;
    }

    public void setAdd_seckill_url(String add_seckill_url) {
        this.add_seckill_url = add_seckill_url;
    }

    public void setCoupon_list(List<SeckillCouponBean> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public void setCoupon_url(String coupon_url) {
        this.coupon_url = coupon_url;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setGoods_lists(List<SeckillGoodsBean> goods_lists) {
        this.goods_lists = goods_lists;
    }

    public void setImg(SeckillImageBean img) {
        this.img = img;
    }

    public void setIs_store(int is_store) {
        this.is_store = is_store;
    }

    public void setLists(List<SeckillSetBean> lists) {
        this.lists = lists;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNo_data_jump_url(String no_data_jump_url) {
        this.no_data_jump_url = no_data_jump_url;
    }

    public void setOpen_store_url(String open_store_url) {
        this.open_store_url = open_store_url;
    }

    public void setRecommend(List<SeckillGoodsBean> recommend) {
        this.recommend = recommend;
    }

    public void setRemind_lists(List<SeckillGoodsBean> remind_lists) {
        this.remind_lists = remind_lists;
    }

    public void setRemind_total(String remind_total) {
        this.remind_total = remind_total;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
