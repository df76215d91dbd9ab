/*
 * Holds one card order record: payment text, five int counters, card, money and time strings, and
 * a key/value status pair. It is Serializable and has plain getters and setters and a toString.
 */
package com.telvoro.talkmoney.c2c.bean;

import java.io.Serializable;

public class LGCardOrderBean implements Serializable {

    private String payment;
    private String payment_name; // 支付方式 名称
    /**
     * The int counters default to 0 when never set, so 0 cannot be told apart from a missing
     * value.
     */
    private int sum;
    private int no_use_sum;
    private int use_sum;
    private int refuse_sum;
    private int delete_sum;
    private String card_sn;
    private String money;
    private String nickname;
    /**
     * Kept separate from key and value; nothing here links the two status fields.
     */
    private int status;
    private String create_time;
    /**
     * price and money are separate strings, and no code here derives one from the other.
     */
    private String price; // 金额
    private String card_image;
    private int key; // 状态 Key
    private String value; // 状态 Value
    /**
     * A String here, while LGCOderBean keeps total as an int, so code moving values between the
     * two must convert.
     */
    private String total;

    public String getCard_image() {
        return card_image;
    }

    public String getCard_sn() {
        return card_sn;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getDelete_sum() {
        return delete_sum;
    }

    public int getKey() {
        return key;
    }

    public String getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNo_use_sum() {
        return no_use_sum;
    }

    public String getPayment() {
        return payment;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public String getPrice() {
        return price;
    }

    public int getRefuse_sum() {
        return refuse_sum;
    }

    public int getStatus() {
        return status;
    }

    public int getSum() {
        return sum;
    }

    public String getTotal() {
        return total;
    }

    public int getUse_sum() {
        return use_sum;
    }

    public String getValue() {
        return value;
    }

    public void setCard_image(String card_image) {
        this.card_image = card_image;
    }

    public void setCard_sn(String card_sn) {
        this.card_sn = card_sn;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDelete_sum(int delete_sum) {
        this.delete_sum = delete_sum;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNo_use_sum(int no_use_sum) {
        this.no_use_sum = no_use_sum;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRefuse_sum(int refuse_sum) {
        this.refuse_sum = refuse_sum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUse_sum(int use_sum) {
        this.use_sum = use_sum;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Prints every field except total, so that value never appears in text built from this string.
     */
    @Override
    public String toString() {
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
