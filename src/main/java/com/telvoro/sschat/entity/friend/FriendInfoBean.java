/*
 * Holds the detailed profile of a user seen as a friend or as the sender of a friend request,
 * mostly as strings and int flags with plain getters and setters. The only logic is in getAge,
 * which lifts any age below 18 to "18" through NumberParser. The nested FriendReqBean in friend
 * carries the relationship record, so serializing this bean also serializes that record. Nothing
 * here validates or converts the string fields such as coordinates, counts or dates.
 */
package com.telvoro.sschat.entity.friend;

import java.io.Serializable;

import unnamed.NumberParser;

/**
 * 好友/好友申请  需要用到的详细信息
 * 
 *
 */
public class FriendInfoBean implements Serializable {


    private String id;
    private String nickname;
    /**
     * Stored as text, so getAge has to parse it before comparing, and toString prints the stored
     * value unchanged.
     */
    private String age;
    private String sex;
    private int height;
    private String avatar;
    /**
     * Longitude and latitude stay as raw strings, and any numeric use must parse them elsewhere.
     */
    private String longitude;
    private String latitude;
    private int is_friend;
    private String remark_name;
    private int is_follow;
    private String flower_num;
    private String openid;
    /**
     * Relationship details such as remark, block and star flags for this user, reachable only
     * through this field.
     */
    private FriendReqBean friend;
    private String ping_id;
    private String province;
    private String city;
    /**
     * flower_num and like_num are kept as strings, not numbers, so callers must parse them before
     * doing arithmetic.
     */
    private String like_num;
    private int is_online;
    private String tips;
    private String wechat;

    private String agent_id;
    private int is_vip;
    private String join_day;
    /**
     * Kept under its name as given and passed through untouched.
     */
    private String use_pretty_number_number;

    private String signature;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Compares the value parsed by NumberParser.parseDouble with 18: "16" returns "18" and "25"
     * returns "25", and a value such as "17.5" also becomes "18".
     */
    public String getAge() {
        return NumberParser.parseDouble(age)<18 ? "18": age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getFlower_num() {
        return flower_num;
    }

    public void setFlower_num(String flower_num) {
        this.flower_num = flower_num;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public FriendReqBean getFriend() {
        return friend;
    }

    public void setFriend(FriendReqBean friend) {
        this.friend = friend;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getJoin_day() {
        return join_day;
    }

    public void setJoin_day(String join_day) {
        this.join_day = join_day;
    }

    public String getUse_pretty_number_number() {
        return use_pretty_number_number;
    }

    public void setUse_pretty_number_number(String use_pretty_number_number) {
        this.use_pretty_number_number = use_pretty_number_number;
    }

    public String getPing_id() {
        return ping_id;
    }

    public void setPing_id(String ping_id) {
        this.ping_id = ping_id;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Prints the raw age field, so age "16" appears as '16' here while getAge returns "18", and
     * signature is left out of the output.
     */
    @Override
    public String toString() {
        return "FriendInfoBean{" +
                "id='" + id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", age='" + age + '\'' +
                ", sex='" + sex + '\'' +
                ", height=" + height +
                ", avatar='" + avatar + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", is_friend=" + is_friend +
                ", remark_name='" + remark_name + '\'' +
                ", is_follow=" + is_follow +
                ", flower_num='" + flower_num + '\'' +
                ", openid='" + openid + '\'' +
                ", friend=" + friend +
                ", ping_id='" + ping_id + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", like_num='" + like_num + '\'' +
                ", is_online=" + is_online +
                ", tips='" + tips + '\'' +
                ", wechat='" + wechat + '\'' +
                ", agent_id='" + agent_id + '\'' +
                ", is_vip=" + is_vip +
                ", join_day='" + join_day + '\'' +
                ", use_pretty_number_number='" + use_pretty_number_number + '\'' +
                '}';
    }

}
