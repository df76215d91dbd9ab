/*
 * Holds one page of card listing data: paging counters, a float price, several text values and two
 * card lists named list and lists. It has plain getters and setters and no logic. It is neither
 * Serializable nor Parcelable.
 */
package com.telvoro.talkmoney.c2c.bean;

import com.telvoro.sschat.c2c.bean.LGCardBean;

import java.util.List;

public class LGCardIndexBean {

    private int page;
    private int page_size;
    private int total;
    /**
     * Defaults to 0.0 when unset, so a zero price cannot be told apart from a missing one.
     */
    private float price;
    private String active_value;
    private String active_value_title;
    private String no_use_num;
    private String money;
    private String coupon_bag;
    private String jump_type;
    private String lucky_shop_url;
    /**
     * list and lists are independent references: setting one never touches the other, and each
     * stays null until it is set.
     */
    private List<LGCardBean> list;
    private List<LGCardBean> lists;


    public String getActive_value() {
        return active_value;
    }

    public String getActive_value_title() {
        return active_value_title;
    }

    public String getCoupon_bag() {
        return coupon_bag;
    }

    public String getJump_type() {
        return jump_type;
    }

    public List<LGCardBean> getList() {
        return list;
    }

    public List<LGCardBean> getLists() {
        return lists;
    }

    public String getLucky_shop_url() {
        return lucky_shop_url;
    }

    public String getMoney() {
        return money;
    }

    public String getNo_use_num() {
        return no_use_num;
    }

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return page_size;
    }

    public float getPrice() {
        return price;
    }

    public int getTotal() {
        return total;
    }

    public void setActive_value(String active_value) {
        this.active_value = active_value;
    }

    public void setActive_value_title(String active_value_title) {
        this.active_value_title = active_value_title;
    }

    public void setCoupon_bag(String coupon_bag) {
        this.coupon_bag = coupon_bag;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public void setList(List<LGCardBean> list) {
        this.list = list;
    }

    public void setLists(List<LGCardBean> lists) {
        this.lists = lists;
    }

    public void setLucky_shop_url(String lucky_shop_url) {
        this.lucky_shop_url = lucky_shop_url;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNo_use_num(String no_use_num) {
        this.no_use_num = no_use_num;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
