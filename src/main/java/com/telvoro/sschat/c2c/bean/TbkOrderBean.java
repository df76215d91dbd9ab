/*
 * Holds one order record as eighteen String fields with paired getters and setters and no other
 * logic. Amounts, income, times and status are all kept as text, so any arithmetic, date handling
 * or status comparison happens in the caller after parsing. The class is not Serializable and has
 * no toString; TbkOdIndexBean gathers these records in its lists field.
 */
package com.telvoro.sschat.c2c.bean;

public class TbkOrderBean {

    private String order_sn;
    private String order_sn_desc;
    private String order_num;
    /**
     * A String, so comparing it with a code must use equals; == compares references and can be
     * false for equal text.
     */
    private String order_status;
    private String return_msg;
    private String media_order_id;
    private String goods_name;
    private String goods_img;
    private String goods_attr;
    /**
     * Kept as text, so "10.50" and "10.5" differ under equals even though they name the same
     * amount.
     */
    private String goods_amount;
    private String status_title;
    private String status_tips;
    private String status_desc;
    /**
     * income and real_income are separate fields with no link between them; setting one leaves the
     * other unchanged, so any difference between them is whatever the data supplied.
     */
    private String income;
    private String real_income;
    private String income_label;
    /**
     * Stored as given; sorting orders by it compares characters, which matches time order only
     * when every value has the same fixed-width format.
     */
    private String add_time;
    private String desc;

    public String getAdd_time() {
        return add_time;
    }

    public String getDesc() {
        return desc;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getIncome() {
        return income;
    }

    public String getIncome_label() {
        return income_label;
    }

    public String getMedia_order_id() {
        return media_order_id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_sn_desc() {
        return order_sn_desc;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getReal_income() {
        return real_income;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getStatus_tips() {
        return status_tips;
    }

    public String getStatus_title() {
        return status_title;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public void setGoods_attr(String goods_attr) {
        this.goods_attr = goods_attr;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setIncome_label(String income_label) {
        this.income_label = income_label;
    }

    public void setMedia_order_id(String media_order_id) {
        this.media_order_id = media_order_id;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setOrder_sn_desc(String order_sn_desc) {
        this.order_sn_desc = order_sn_desc;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setReal_income(String real_income) {
        this.real_income = real_income;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setStatus_tips(String status_tips) {
        this.status_tips = status_tips;
    }

    public void setStatus_title(String status_title) {
        this.status_title = status_title;
    }
}
