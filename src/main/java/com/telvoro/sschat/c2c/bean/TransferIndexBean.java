/*
 * Holds a set of settings: an int status, several numeric-looking values kept as Strings, a list
 * of TypeBean entries each pairing a name with a float exchange_ratio, and a list of QuestionBean
 * entries. The outer class and TypeBean are both Serializable, so the whole object can be written
 * with Java serialization as long as QuestionBean and the list implementations are Serializable
 * too. The outer toString prints the type list through TypeBean.toString.
 */
package com.telvoro.sschat.c2c.bean;

import java.io.Serializable;
import java.util.List;

public class TransferIndexBean implements Serializable{

    /**
     * Reads as 0 when never set, so an absent status looks the same as a stored 0.
     */
    private int status;
    private String min_num;
    private String coupon_num;
    /**
     * The ratio fields are Strings, so any calculation must parse them first; Double.parseDouble
     * throws NumberFormatException on blank or malformed text and NullPointerException on null.
     */
    private String charge_ratio;
    private String ordinary_ratio;
    private String agent_ratio;
    private String attention;
    private List<TypeBean> type;
    /**
     * Writing this object with a non-empty question_list needs QuestionBean to be Serializable, or
     * serialization fails with NotSerializableException.
     */
    private List<QuestionBean> question_list;
    /**
     * A String rather than a boolean, so callers must compare its text; nothing here maps it to
     * true or false.
     */
    private String type_is_show;

    public String getAgent_ratio() {
        return agent_ratio;
    }

    public String getAttention() {
        return attention;
    }

    public String getCharge_ratio() {
        return charge_ratio;
    }

    public String getCoupon_num() {
        return coupon_num;
    }

    public String getMin_num() {
        return min_num;
    }

    public String getOrdinary_ratio() {
        return ordinary_ratio;
    }

    public List<QuestionBean> getQuestion_list() {
        return question_list;
    }

    public int getStatus() {
        return status;
    }

    public List<TypeBean> getType() {
        return type;
    }

    public String getType_is_show() {
        return type_is_show;
    }

    public void setAgent_ratio(String agent_ratio) {
        this.agent_ratio = agent_ratio;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public void setCharge_ratio(String charge_ratio) {
        this.charge_ratio = charge_ratio;
    }

    public void setCoupon_num(String coupon_num) {
        this.coupon_num = coupon_num;
    }

    public void setMin_num(String min_num) {
        this.min_num = min_num;
    }

    public void setOrdinary_ratio(String ordinary_ratio) {
        this.ordinary_ratio = ordinary_ratio;
    }

    public void setQuestion_list(List<QuestionBean> question_list) {
        this.question_list = question_list;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(List<TypeBean> type) {
        this.type = type;
    }

    public void setType_is_show(String type_is_show) {
        this.type_is_show = type_is_show;
    }

    @Override
    public String toString() {
        return "TransferIndexBean{" +
                "status=" + status +
                ", min_num='" + min_num + '\'' +
                ", coupon_num='" + coupon_num + '\'' +
                ", charge_ratio='" + charge_ratio + '\'' +
                ", ordinary_ratio='" + ordinary_ratio + '\'' +
                ", agent_ratio='" + agent_ratio + '\'' +
                ", attention='" + attention + '\'' +
                ", type=" + type +
                ", question_list=" + question_list +
                ", type_is_show='" + type_is_show + '\'' +
                '}';
    }

    /**
     * Static nested, so it holds no reference to a TransferIndexBean and can be created on its own
     * as new TransferIndexBean.TypeBean(); it must stay Serializable, or writing a non-empty type
     * list fails.
     */
    public static class TypeBean implements Serializable {

        private String name;
        /**
         * A float, so a ratio like 0.1 is stored approximately: toString prints it through
         * Float.toString as 0.1, but widening it to double gives 0.10000000149011612.
         */
        private float exchange_ratio;

        public float getExchange_ratio() {
            return exchange_ratio;
        }

        public String getName() {
            return name;
        }

        public void setExchange_ratio(float exchange_ratio) {
            this.exchange_ratio = exchange_ratio;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "TypeBean{" +
                    "name='" + name + '\'' +
                    ", exchange_ratio=" + exchange_ratio +
                    '}';
        }
    }

}
