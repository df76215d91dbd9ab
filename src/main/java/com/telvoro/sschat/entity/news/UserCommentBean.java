/*
 * Carries one comment together with its article's title, source, picture and comment count. Either
 * comment list can render a row from this one object.
 */
package com.telvoro.sschat.entity.news;

/**
 * A comment on a news article, as the article's comment list and the member's own list show it.
 */
public class UserCommentBean {
    private String nickname;
    private String avatar;
    private String comment;
    private String create_time;
    private String title;
    private String source;
    private String img_url;
    /**
     * The article's comment count, an int that is 0 when absent.
     */
    private int comment_num;
    /**
     * The only article key in this bean, linking the comment back to its article.
     */
    private String news_id;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getComment_num() {
        return comment_num;
    }


    public String getNews_id() {
        return news_id;
    }
}
