/*
 * Plain holder for one prize or order record: sixteen fields with a getter and setter each and no
 * logic. award_time, fail_time and shipping_time are int while create_time is a String, so callers
 * must format or parse them differently. Unset ints read as 0 and unset Strings as null, and
 * nothing checks values or relations between fields.
 */
package com.telvoro.sschat.entity.group_buy;

public class PrizeListBean {

    /**
     * address_id is an int while every other id field here is a String, so it can never be null
     * and defaults to 0.
     */
    private int address_id;
    private int award_time;
    private String create_time;
    private int fail_time;
    private String go_id;
    /**
     * The amount is text, not a number type, so any arithmetic needs parsing first and no rounding
     * is applied here.
     */
    private String goods_amount;
    private String goods_ext_name;
    private String goods_id;
    private String goods_name;
    private String goods_thumb;
    private String id;
    /**
     * is_comment and is_delivery are plain ints with no range check; their setters accept any int.
     */
    private int is_comment;
    private int is_delivery;
    /**
     * order_status and order_status_msg are set separately, and nothing keeps them in step.
     */
    private int order_status;
    private String order_status_msg;
    private int shipping_time;

    public int getAddress_id() {
        return address_id;
    }

    public int getAward_time() {
        return award_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getFail_time() {
        return fail_time;
    }

    public String getGo_id() {
        return go_id;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public String getGoods_ext_name() {
        return goods_ext_name;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getId() {
        return id;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public int getIs_delivery() {
        return is_delivery;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getOrder_status_msg() {
        return order_status_msg;
    }

    public int getShipping_time() {
        return shipping_time;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public void setAward_time(int award_time) {
        this.award_time = award_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFail_time(int fail_time) {
        this.fail_time = fail_time;
    }

    public void setGo_id(String go_id) {
        this.go_id = go_id;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public void setGoods_ext_name(String goods_ext_name) {
        this.goods_ext_name = goods_ext_name;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public void setIs_delivery(int is_delivery) {
        this.is_delivery = is_delivery;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setOrder_status_msg(String order_status_msg) {
        this.order_status_msg = order_status_msg;
    }

    public void setShipping_time(int shipping_time) {
        this.shipping_time = shipping_time;
    }

}
