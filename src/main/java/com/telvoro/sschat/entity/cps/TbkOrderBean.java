/*
 * Holder for one order record with nineteen string fields covering ids, order status, goods data,
 * income amounts and status texts, each with a getter and setter. It is the element type of
 * TbkOdIndexBean.lists. It has no behaviour beyond storing what its setters receive.
 */
package com.telvoro.sschat.entity.cps;

/**
 * No constructor is declared, so the implicit no-argument one is the only way to create an
 * instance, and every field starts as null.
 */
public class TbkOrderBean {
    /**
     * media_order_id :
     * media_order_status :
     * create_time :
     * goods_img :
     * goods_name :
     * goods_attr :
     * goods_amount :
     * order_num :
     * order_sn :
     * order_status :
     * income :
     * real_income :
     * income_label :
     * order_sn_desc :
     * return_msg :
     * desc :
     * status_title :
     * status_desc :
     * status_tips :
     */

    private String media_order_id;
    /**
     * Both media_order_status and order_status are strings, so comparisons must use equals rather
     * than ==, because two equal strings can be different objects.
     */
    private String media_order_status;
    private String create_time;
    private String goods_img;
    private String goods_name;
    /**
     * goods_amount and order_num are kept as text, so counting or summing them means parsing,
     * which throws NumberFormatException for non-numeric content.
     */
    private String goods_attr;
    private String goods_amount;
    private String order_num;
    private String order_sn;
    private String order_status;
    /**
     * income and real_income are two separate strings with no link between them; setting one
     * leaves the other unchanged.
     */
    private String income;
    private String real_income;
    private String income_label;
    private String order_sn_desc;
    private String return_msg;
    private String desc;
    /**
     * status_title, status_desc and status_tips are independent strings, and nothing keeps them in
     * step with order_status.
     */
    private String status_title;
    private String status_desc;
    private String status_tips;

    /**
     * Accessors are in alphabetical order rather than field order, so the getter and setter for
     * one field are far apart.
     */
    public String getCreate_time() {
        return create_time;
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

    public String getMedia_order_status() {
        return media_order_status;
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

    /**
     * Setters accept null and any text without checks.
     */
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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

    public void setMedia_order_status(String media_order_status) {
        this.media_order_status = media_order_status;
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

    /**
     * The class has no toString override, so logging an order prints Object's form, the class name
     * and hash code, not the fields.
     */
    public void setStatus_title(String status_title) {
        this.status_title = status_title;
    }
}
