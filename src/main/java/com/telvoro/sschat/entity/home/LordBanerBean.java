/*
 * Holds a cover, a district id, a has_lord flag, a text and one member's avatar and nickname as
 * plain get/set pairs with no logic. Each value reads back exactly as it was stored, and String
 * fields are null until set.
 */
package com.telvoro.sschat.entity.home;

public class LordBanerBean {
    private String cover;
    private String district_id;
    /**
     * This is an int rather than a boolean, and nothing here limits it to 0 or 1. Callers decide
     * what a non-zero value means, and it reads 0 until set.
     */
    private int has_lord;
    private String lord_text;
    private String member_avatar;
    private String member_nickname;


    public String getCover() {
        return cover;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public int getHas_lord() {
        return has_lord;
    }

    public String getLord_text() {
        return lord_text;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public void setHas_lord(int has_lord) {
        this.has_lord = has_lord;
    }

    public void setLord_text(String lord_text) {
        this.lord_text = lord_text;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }
}
