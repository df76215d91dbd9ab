/*
 * Describes one shipment: the goods thumbnail and name, carrier name, tracking number, a state
 * text, an int check flag and a list of tracking entries held in the nested ShippingDescArrBean.
 * Both classes implement Serializable and override toString. The outer toString prints the list
 * through each entry's own toString, so the whole shipment renders as one nested string.
 */
package com.telvoro.sschat.entity.group_buy;

import java.io.Serializable;
import java.util.List;

public class ExpressInfoBean implements Serializable {

    private String goods_thumb;
    private String goods_name;
    private String shipping_state_text;
    private String shipping_com_name;
    private String shipping_num;
    /**
     * As an int this defaults to 0 when never set, while the String fields default to null.
     */
    private int shipping_is_check;
    /**
     * Null unless set; the nested entry class is Serializable so entries can be serialized with
     * the outer object, provided the List instance itself is serializable.
     */
    private List<ShippingDescArrBean> shipping_desc_arr;

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getShipping_state_text() {
        return shipping_state_text;
    }

    public void setShipping_state_text(String shipping_state_text) {
        this.shipping_state_text = shipping_state_text;
    }

    public String getShipping_com_name() {
        return shipping_com_name;
    }

    public void setShipping_com_name(String shipping_com_name) {
        this.shipping_com_name = shipping_com_name;
    }

    public String getShipping_num() {
        return shipping_num;
    }

    public void setShipping_num(String shipping_num) {
        this.shipping_num = shipping_num;
    }

    public int getShipping_is_check() {
        return shipping_is_check;
    }

    public void setShipping_is_check(int shipping_is_check) {
        this.shipping_is_check = shipping_is_check;
    }

    public List<ShippingDescArrBean> getShipping_desc_arr() {
        return shipping_desc_arr;
    }

    public void setShipping_desc_arr(List<ShippingDescArrBean> shipping_desc_arr) {
        this.shipping_desc_arr = shipping_desc_arr;
    }

    /**
     * String fields are wrapped in single quotes but the int and the list are not; a null String
     * prints as 'null', the same as the four-letter text null.
     */
    @Override
    public String toString() {
        return "ExpressInfoBean{" +
                "goods_thumb='" + goods_thumb + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", shipping_state_text='" + shipping_state_text + '\'' +
                ", shipping_com_name='" + shipping_com_name + '\'' +
                ", shipping_num='" + shipping_num + '\'' +
                ", shipping_is_check=" + shipping_is_check +
                ", shipping_desc_arr=" + shipping_desc_arr +
                '}';
    }

    /**
     * Static nested class, so it holds no reference to an ExpressInfoBean and can be created on
     * its own.
     */
    public static class ShippingDescArrBean implements Serializable{

        private String time;
        /**
         * Both time and ftime are Strings stored as given; nothing here parses, orders or compares
         * them.
         */
        private String ftime;
        private String context;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getFtime() {
            return ftime;
        }

        public void setFtime(String ftime) {
            this.ftime = ftime;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        /**
         * Prints all three fields quoted, so an unset one appears as 'null'.
         */
        @Override
        public String toString() {
            return "ShippingDescArrBean{" +
                    "time='" + time + '\'' +
                    ", ftime='" + ftime + '\'' +
                    ", context='" + context + '\'' +
                    '}';
        }
    }
}
