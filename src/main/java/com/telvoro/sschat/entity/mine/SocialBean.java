/*
 * Holds one member's social account handles together with row ids and timestamps as a mutable
 * Serializable value. Each getter and setter returns or stores its field unchanged, and toString
 * renders all nine fields in declaration order.
 */
package com.telvoro.sschat.entity.mine;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so changing the set or types of fields changes the derived ID and
 * breaks reading earlier serialized copies.
 */
public class SocialBean implements Serializable {

    /**
     * id and member_id are ints and read 0 when never set; the remaining fields are Strings and
     * read null.
     */
    private int id;
    private int member_id;
    private String wechat;
    private String douyin;
    private String weibo;
    private String qq;
    private String qq_group;
    /**
     * create_time and update_time are plain text with no parsing or format check.
     */
    private String create_time;
    private String update_time;

    public String getCreate_time() {
        return create_time;
    }

    public String getDouyin() {
        return douyin;
    }

    public int getId() {
        return id;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getQq() {
        return qq;
    }

    public String getQq_group() {
        return qq_group;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDouyin(String douyin) {
        this.douyin = douyin;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setQq_group(String qq_group) {
        this.qq_group = qq_group;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    @Override
    public String toString() {
        // Strings appear in single quotes and ints bare; a null String concatenates as the word
        // null, so id=3 with no wechat set gives "SocialBean{id=3, member_id=0, wechat='null',
        // ...}".
        return "SocialBean{" +
                "id=" + id +
                ", member_id=" + member_id +
                ", wechat='" + wechat + '\'' +
                ", douyin='" + douyin + '\'' +
                ", weibo='" + weibo + '\'' +
                ", qq='" + qq + '\'' +
                ", qq_group='" + qq_group + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                '}';
    }
}
