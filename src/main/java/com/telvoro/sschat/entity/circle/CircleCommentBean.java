/*
 * Carries one moment comment with several groups of identity fields: member_* for the author, a
 * plain nickname and avatar pair, and hf_* and parent_* naming another member. Only id, member_*,
 * parent_*, content and create_time have setters, so code can fill in only those. moments_id,
 * nickname, avatar and hf_* can only come from whatever populates the bean.
 */
package com.telvoro.sschat.entity.circle;

import java.io.Serializable;

/**
 * A comment on a moment, with the member it replies to (parent_*) when it is a reply.
 */
public class CircleCommentBean implements Serializable {
    /**
     * id has a setter, unlike moments_id.
     */
    private String id;
    /**
     * The moment this comment belongs to; there is no setter.
     */
    private String moments_id;
    private String member_id;
    private String member_nickname;
    private String member_avatar;
    /**
     * A second name and avatar pair beside member_nickname and member_avatar, with no setter.
     */
    private String nickname;
    private String avatar;
    /**
     * hf_* names a member by id and nickname and is read-only here, unlike the settable parent_*
     * fields.
     */
    private String hf_member_id;
    private String hf_nickname;
    /**
     * All three parent_* fields are settable, so code can fill in the member being replied to on
     * its own.
     */
    private String parent_member_id;
    private String parent_member_nickname;
    private String parent_member_avatar;
    private String content;
    /**
     * create_time is a string here, while the moment times in CircleListBean are longs, so the two
     * are not directly comparable.
     */
    private String create_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoments_id() {
        return moments_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getHf_member_id() {
        return hf_member_id;
    }

    public String getHf_nickname() {
        return hf_nickname;
    }

    public String getParent_member_id() {
        return parent_member_id;
    }

    public void setParent_member_id(String parent_member_id) {
        this.parent_member_id = parent_member_id;
    }

    public String getParent_member_nickname() {
        return parent_member_nickname;
    }

    public void setParent_member_nickname(String parent_member_nickname) {
        this.parent_member_nickname = parent_member_nickname;
    }

    public String getParent_member_avatar() {
        return parent_member_avatar;
    }

    public void setParent_member_avatar(String parent_member_avatar) {
        this.parent_member_avatar = parent_member_avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

}
