/*
 * Holds one award or ranking entry: a member's avatar, nickname and ids, a text with an optional
 * video and an image list, and counts and amounts kept as Strings. GroupDetailBean uses this one
 * type for both its rank list and its award list, so a change to any field shows up in the entries
 * of both lists.
 */
package com.telvoro.sschat.entity.group_buy;

import com.telvoro.sschat.entity.VideoBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance works only if the objects held in video_to_arr and
 * image_to_arr are themselves serializable at run time; otherwise writeObject throws
 * NotSerializableException.
 */
public class AwardBean implements Serializable {

    private VideoBean video_to_arr;
    private String avatar;
    private String nickname;
    /**
     * Number-like values such as coupon_num, rank, income and bottle_num are Strings, so callers
     * must parse them; an unset one is null, and Integer.parseInt(null) throws
     * NumberFormatException.
     */
    private String coupon_num;
    private String id;
    private String member_id;
    private String content;
    /**
     * Null until set, because no empty list is created here, so check for null before iterating.
     */
    private List<String> image_to_arr;
    private String create_time;
    private String rank;
    private String order_id;
    private String income;
    private String bottle_num;

    public VideoBean getVideo_to_arr() {
        return video_to_arr;
    }

    public void setVideo_to_arr(VideoBean video_to_arr) {
        this.video_to_arr = video_to_arr;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(String coupon_num) {
        this.coupon_num = coupon_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImage_to_arr() {
        return image_to_arr;
    }

    public void setImage_to_arr(List<String> image_to_arr) {
        this.image_to_arr = image_to_arr;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getBottle_num() {
        return bottle_num;
    }

    public void setBottle_num(String bottle_num) {
        this.bottle_num = bottle_num;
    }
}
