package com.telvoro.sschat.entity.home;

/**
 * What a paid audio or video costs, in lucky coupons.
 */
public class ArticlePriceBean {
    private String price;

    public String getPrice() {
        return price;
    }

}
