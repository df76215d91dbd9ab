/*
 * Holds five String values behind plain getter and setter pairs with no checks. Each value reads
 * null until it is set.
 */
package com.telvoro.sschat.c2c.bean;

/**
 * 秒杀广告
 */
public class SeckillImageBean {
    private String img;
    /**
     * img_h and img_w are Strings, so using them as sizes needs parsing first. For example, "300"
     * and "750" must be parsed before their ratio of 2.5 can be computed.
     */
    private String img_h;
    private String img_w;
    private String jump_url;
    private String url;

    public String getImg() {
        return img;
    }

    public String getImg_h() {
        return img_h;
    }

    public String getImg_w() {
        return img_w;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getUrl() {
        return url;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImg_h(String img_h) {
        this.img_h = img_h;
    }

    public void setImg_w(String img_w) {
        this.img_w = img_w;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
