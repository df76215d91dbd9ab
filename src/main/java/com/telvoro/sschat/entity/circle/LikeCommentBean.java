/*
 * Pairs a page of likers with a page of comments, each with its own int total. A total can be
 * larger than its list, for example 40 likers with 20 in this page.
 */
package com.telvoro.sschat.entity.circle;

import java.util.List;

/**
 * A page of a moment's likers and comments, with both totals.
 */
public class LikeCommentBean {
    private int total;
    private List<CirclePraiseBean> list;
    private int comment_total;
    private List<CircleCommentBean> comment_list;

    public int getTotal() {
        return total;
    }

    public List<CirclePraiseBean> getList() {
        return list;
    }

    public int getComment_total() {
        return comment_total;
    }

    public List<CircleCommentBean> getComment_list() {
        return comment_list;
    }

}
