/*
 * Serializable holder that mixes String fields and int fields, with getters, setters, a toString
 * and no other logic. Values pass through unchecked, so any range or null checks happen in the
 * callers.
 */
package com.telvoro.sschat.c2c.bean;

import java.io.Serializable;

public class LGCardOrderBean implements Serializable {

    /**
     * payment and payment_name are separate Strings, and both stay null until set.
     */
    private String payment;
    private String payment_name;
    /**
     * The five sum fields are ints, so an unset one reads as 0, not null, and a caller cannot tell
     * an unset count from a real zero.
     */
    private int sum;
    private int no_use_sum;
    private int use_sum;
    private int refuse_sum;
    private int delete_sum;
    /**
     * card_sn, money and price are Strings, so amounts arrive as text and must be parsed before
     * any arithmetic.
     */
    private String card_sn;
    private String money;
    private String nickname;
    /**
     * status is an int whose values are interpreted elsewhere; nothing in this class limits its
     * range.
     */
    private int status;
    private String create_time;
    private String price;
    private String card_image;
    /**
     * key is an int and value is a String; nothing in this class links them to the other fields.
     */
    private int key;
    private String value;

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getNo_use_sum() {
        return no_use_sum;
    }

    public void setNo_use_sum(int no_use_sum) {
        this.no_use_sum = no_use_sum;
    }

    public int getUse_sum() {
        return use_sum;
    }

    public void setUse_sum(int use_sum) {
        this.use_sum = use_sum;
    }

    public int getRefuse_sum() {
        return refuse_sum;
    }

    public void setRefuse_sum(int refuse_sum) {
        this.refuse_sum = refuse_sum;
    }

    public int getDelete_sum() {
        return delete_sum;
    }

    public void setDelete_sum(int delete_sum) {
        this.delete_sum = delete_sum;
    }

    public String getCard_sn() {
        return card_sn;
    }

    public void setCard_sn(String card_sn) {
        this.card_sn = card_sn;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCard_image() {
        return card_image;
    }

    public void setCard_image(String card_image) {
        this.card_image = card_image;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Quotes only the String fields and prints ints bare: a status of 2 shows as status=2,
        // while a null nickname shows as nickname='null'.
        return "LGCardOrderBean{" +
                "payment='" + payment + '\'' +
                ", payment_name='" + payment_name + '\'' +
                ", sum=" + sum +
                ", no_use_sum=" + no_use_sum +
                ", use_sum=" + use_sum +
                ", refuse_sum=" + refuse_sum +
                ", delete_sum=" + delete_sum +
                ", card_sn='" + card_sn + '\'' +
                ", money='" + money + '\'' +
                ", nickname='" + nickname + '\'' +
                ", status=" + status +
                ", create_time='" + create_time + '\'' +
                ", price='" + price + '\'' +
                ", card_image='" + card_image + '\'' +
                ", key=" + key +
                ", value='" + value + '\'' +
                '}';
    }
}
