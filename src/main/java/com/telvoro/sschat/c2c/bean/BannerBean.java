/*
 * Plain holder for one banner's data, filled through setters and read through getters. It does no
 * checks, so every String field is null and type is 0 until set.
 */
package com.telvoro.sschat.c2c.bean;

/**
 * Banner数据
 */

public class BannerBean {

    /**
     * Height and width are kept as Strings, so callers must parse them before using them as
     * numbers.
     */
    private String img_h;
    private String img_w;
    private String jump_url;
    private String num;
    private int type;
    private String url;

    public String getImg_h() {
        return img_h;
    }

    public String getImg_w() {
        return img_w;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getNum() {
        return num;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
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

    public void setNum(String num) {
        this.num = num;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
