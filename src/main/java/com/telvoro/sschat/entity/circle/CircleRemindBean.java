/*
 * Plain holder for a reminder entry: a moment id, the id of the member it comes from, and that
 * member's nickname and avatar, each with its own getter and setter. It does not implement
 * Serializable.
 */
package com.telvoro.sschat.entity.circle;

public class CircleRemindBean {

    private String moment_id;
    private String from_member_id;
    private String nickname;
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public String getFrom_member_id() {
        return from_member_id;
    }

    public String getMoment_id() {
        return moment_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFrom_member_id(String from_member_id) {
        this.from_member_id = from_member_id;
    }

    public void setMoment_id(String moment_id) {
        this.moment_id = moment_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
