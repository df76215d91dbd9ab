package com.telvoro.sschat.entity.chat;

import org.litepal.crud.LitePalSupport;

/**
 * A learning notice kept on the device for one member (userId): someone liked, commented on or
 * bought the member's article (type "0"), audio ("1") or video ("2").
 */
public class LearnCmdMsgBean extends LitePalSupport {
    private String userId;
    private String type;
    private String learn_id;
    private String cover;
    private String comment;
    private String comment_type;
    private String commentUseName;
    private String commentUseAvatar;
    private long create_time;

    public String getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public String getLearn_id() {
        return learn_id;
    }

    public String getCover() {
        return cover;
    }

    public String getComment() {
        return comment;
    }

    public String getComment_type() {
        return comment_type;
    }

    public String getCommentUseName() {
        return commentUseName;
    }

    public String getCommentUseAvatar() {
        return commentUseAvatar;
    }

    public long getCreate_time() {
        return create_time;
    }

}
