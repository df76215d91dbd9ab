package com.telvoro.sschat.entity.home;

import java.io.Serializable;

/**
 * A comment on a square post or an article: its author, text, time, and the comment it replies to
 * (p_id "0" or empty for a top-level comment).
 */
public class CommentBean implements Serializable {
    private String id;
    private String member_id;
    private String nickname;
    private String avatar;
    private String content;
    private String create_time;
    private String p_id;
    private String p_member_id;
    private String p_nickname;

    public String getId() {
        return id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getP_id() {
        return p_id;
    }

    public String getP_member_id() {
        return p_member_id;
    }

    public String getP_nickname() {
        return p_nickname;
    }

}
