/*
 * Holds the linked product's id, name, thumbnail, tag, price and link as read-only strings. It is
 * Serializable, like the DynamicInfoBean that holds it as goods_info.
 */
package com.telvoro.sschat.entity.home;

import java.io.Serializable;

/**
 * The product a square post links to.
 */
public class DynamicGoodsBean implements Serializable {
    private String goods_id;
    private String goods_name;
    private String goods_thumb;
    private String goods_tag;
    /**
     * The price is text, not a number, and price_unit is kept apart from it. Any arithmetic needs
     * parsing first, and the unit has to be shown alongside.
     */
    private String goods_price;
    private String price_unit;
    private String goods_url;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getGoods_tag() {
        return goods_tag;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public String getGoods_url() {
        return goods_url;
    }

}
