/*
 * Holds a member's friend-request and chat settings as a flat record: an id pair, a setting value,
 * a background URL, five is_ban flags for the channels of friend applications, and two timestamps.
 * Every field has a plain getter and setter with no checks or conversions. toString is the only
 * extra behavior and lists every field.
 */
package com.telvoro.sschat.entity.friend;

import java.io.Serializable;

/**
 * 加好友设置返回数据实体类
 *
 */
public class FriendSettingRepBean implements Serializable {

    private String id;
    private String member_id;
    /**
     * Raw int kept as set, and no values for it are defined or checked here.
     */
    private int setting;
    private String background_url;
    /**
     * Each is_ban field is stored as an int and not a boolean, so callers compare it against
     * numbers, and no range is enforced.
     */
    private int is_ban_stranger_chat;
    private int is_ban_friend_validate;
    /**
     * The four apply flags, for mobile, ping_id, qrcode and group, are independent fields, and
     * changing one leaves the others untouched.
     */
    private int is_ban_mobile_friend_apply;
    private int is_ban_ping_id_friend_apply;
    private int is_ban_qrcode_friend_apply;
    private int is_ban_group_friend_apply;
    /**
     * Both timestamps are plain strings, unlike FriendBean's long create_time, so comparing or
     * formatting them requires parsing elsewhere.
     */
    private String create_time;
    private String update_time;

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

    public int getSetting() {
        return setting;
    }

    public void setSetting(int setting) {
        this.setting = setting;
    }

    public String getBackground_url() {
        return background_url;
    }

    public void setBackground_url(String background_url) {
        this.background_url = background_url;
    }

    public int getIs_ban_stranger_chat() {
        return is_ban_stranger_chat;
    }

    public void setIs_ban_stranger_chat(int is_ban_stranger_chat) {
        this.is_ban_stranger_chat = is_ban_stranger_chat;
    }

    public int getIs_ban_friend_validate() {
        return is_ban_friend_validate;
    }

    public void setIs_ban_friend_validate(int is_ban_friend_validate) {
        this.is_ban_friend_validate = is_ban_friend_validate;
    }

    public int getIs_ban_mobile_friend_apply() {
        return is_ban_mobile_friend_apply;
    }

    public void setIs_ban_mobile_friend_apply(int is_ban_mobile_friend_apply) {
        this.is_ban_mobile_friend_apply = is_ban_mobile_friend_apply;
    }

    public int getIs_ban_ping_id_friend_apply() {
        return is_ban_ping_id_friend_apply;
    }

    public void setIs_ban_ping_id_friend_apply(int is_ban_ping_id_friend_apply) {
        this.is_ban_ping_id_friend_apply = is_ban_ping_id_friend_apply;
    }

    public int getIs_ban_qrcode_friend_apply() {
        return is_ban_qrcode_friend_apply;
    }

    public void setIs_ban_qrcode_friend_apply(int is_ban_qrcode_friend_apply) {
        this.is_ban_qrcode_friend_apply = is_ban_qrcode_friend_apply;
    }

    public int getIs_ban_group_friend_apply() {
        return is_ban_group_friend_apply;
    }

    public void setIs_ban_group_friend_apply(int is_ban_group_friend_apply) {
        this.is_ban_group_friend_apply = is_ban_group_friend_apply;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    @Override
    public String toString() {
        // id is printed without quotes while the other strings are quoted, so a null id and the
        // text "null" look the same in the output.
        return "FriendSettingRepBean{" +
                "id=" + id +
                ", member_id='" + member_id + '\'' +
                ", setting=" + setting +
                ", background_url='" + background_url + '\'' +
                ", is_ban_stranger_chat=" + is_ban_stranger_chat +
                ", is_ban_friend_validate=" + is_ban_friend_validate +
                ", is_ban_mobile_friend_apply=" + is_ban_mobile_friend_apply +
                ", is_ban_ping_id_friend_apply=" + is_ban_ping_id_friend_apply +
                ", is_ban_qrcode_friend_apply=" + is_ban_qrcode_friend_apply +
                ", is_ban_group_friend_apply=" + is_ban_group_friend_apply +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                '}';
    }
}
