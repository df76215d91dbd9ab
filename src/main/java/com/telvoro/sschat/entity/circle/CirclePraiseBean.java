/*
 * Holds one like record for a moment: record and member ids, the member's nickname and avatar,
 * timestamps kept as strings, and an is_like int. It also holds an isCancelPraise flag, which is
 * read and written only through its own accessors. It is Serializable. Two nickname fields exist,
 * and only getMember_nickname merges them; the two avatar fields are never merged.
 */
package com.telvoro.sschat.entity.circle;

import android.text.TextUtils;

import java.io.Serializable;

public class CirclePraiseBean implements Serializable {

    private String create_time;
    private String friend_moment_id;
    private String id;
    /**
     * No values for is_like are defined here; it is passed through unchanged.
     */
    private int is_like;
    private String member_avatar;
    private String member_id;
    private String moments_id;
    private String update_time;
    private boolean isCancelPraise;
    private String nickname;
    private String avatar;
    private String member_nickname;

    /**
     * This returns only avatar and does not fall back to member_avatar, unlike the nickname
     * getter.
     */
    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getFriend_moment_id() {
        return friend_moment_id;
    }

    public String getId() {
        return id;
    }

    public int getIs_like() {
        return is_like;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getMember_id() {
        return member_id;
    }

    /**
     * When member_nickname is null or "", this returns nickname instead, which may itself be null.
     * For example, member_nickname "" with nickname "Ann" returns "Ann". getNickname still returns
     * the raw nickname field.
     */
    public String getMember_nickname() {
        if (TextUtils.isEmpty(member_nickname)) {
            return nickname;
        }
        return member_nickname;
    }

    public String getMoments_id() {
        return moments_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public boolean isCancelPraise() {
        return isCancelPraise;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCancelPraise(boolean cancelPraise) {
        isCancelPraise = cancelPraise;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFriend_moment_id(String friend_moment_id) {
        this.friend_moment_id = friend_moment_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public void setMoments_id(String moments_id) {
        this.moments_id = moments_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
