/*
 * Carries one order-and-store record as a flat set of mutable fields, each read through a getter
 * and replaced through a setter with no checks or conversions. There is no constructor besides
 * Java's implicit no-argument one, so an instance starts with null Strings and zero numbers and is
 * filled field by field. The class implements neither Serializable nor Parcelable and overrides no
 * Object method, so equality is by identity and toString prints the default class-and-hash text.
 */
package com.telvoro.sschat.entity.sysmsg;

public class FreeloadMsgBean {
    private String message;
    /**
     * Held as an int, so a value that was never set reads as 0 rather than null; callers can't
     * tell an absent value from an explicit 0.
     */
    private int is_store_verify;
    private String member_nickname;
    private int order_goods_count;
    private String store_name;
    private String store_score_text;
    private String store_logo_image;
    private String store_id;
    private String member_id;
    private String store_verify_desc;
    private String store_verify_title;
    private String order_id;
    /**
     * Both circuit status values are plain ints stored apart; nothing in this class relates them
     * to each other or checks their range.
     */
    private int order_status_refund_circuit;
    /**
     * Kept as text, like order_total_amount below; any numeric use must parse it elsewhere, and
     * this class never checks its format.
     */
    private String store_score;
    private String order_order_num;
    private String member_avatar;
    private String order_total_amount;
    private int order_status_normal_circuit;
    /**
     * A long, so values past the int range, such as 10,000,000,000, fit without overflow; it reads
     * 0 when never set.
     */
    private long order_expired_time;
    /**
     * One String, not an array or list; nothing here splits it or checks its contents.
     */
    private String order_goods_img_arr;

    public int getIs_store_verify() {
        return is_store_verify;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public String getMessage() {
        return message;
    }

    public long getOrder_expired_time() {
        return order_expired_time;
    }

    public int getOrder_goods_count() {
        return order_goods_count;
    }

    public String getOrder_goods_img_arr() {
        return order_goods_img_arr;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_order_num() {
        return order_order_num;
    }

    public int getOrder_status_normal_circuit() {
        return order_status_normal_circuit;
    }

    public int getOrder_status_refund_circuit() {
        return order_status_refund_circuit;
    }

    public String getOrder_total_amount() {
        return order_total_amount;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_logo_image() {
        return store_logo_image;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_score() {
        return store_score;
    }

    public String getStore_score_text() {
        return store_score_text;
    }

    public String getStore_verify_desc() {
        return store_verify_desc;
    }

    public String getStore_verify_title() {
        return store_verify_title;
    }

    /**
     * Setters store the argument exactly as given, null included, with no range check, so
     * setIs_store_verify(5) keeps 5 and a later getter returns 5.
     */
    public void setIs_store_verify(int is_store_verify) {
        this.is_store_verify = is_store_verify;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Takes a long, so an int argument widens without loss.
     */
    public void setOrder_expired_time(long order_expired_time) {
        this.order_expired_time = order_expired_time;
    }

    public void setOrder_goods_count(int order_goods_count) {
        this.order_goods_count = order_goods_count;
    }

    public void setOrder_goods_img_arr(String order_goods_img_arr) {
        this.order_goods_img_arr = order_goods_img_arr;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_order_num(String order_order_num) {
        this.order_order_num = order_order_num;
    }

    public void setOrder_status_normal_circuit(int order_status_normal_circuit) {
        this.order_status_normal_circuit = order_status_normal_circuit;
    }

    public void setOrder_status_refund_circuit(int order_status_refund_circuit) {
        this.order_status_refund_circuit = order_status_refund_circuit;
    }

    public void setOrder_total_amount(String order_total_amount) {
        this.order_total_amount = order_total_amount;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setStore_logo_image(String store_logo_image) {
        this.store_logo_image = store_logo_image;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setStore_score(String store_score) {
        this.store_score = store_score;
    }

    public void setStore_score_text(String store_score_text) {
        this.store_score_text = store_score_text;
    }

    public void setStore_verify_desc(String store_verify_desc) {
        this.store_verify_desc = store_verify_desc;
    }

    public void setStore_verify_title(String store_verify_title) {
        this.store_verify_title = store_verify_title;
    }
}
