package com.telvoro.sschat.entity.home;

import java.util.List;

/**
 * A page of a square post's comments or an article's, with the article's own details where the
 * article screens read them.
 */
public class CommentListBean {
    private List<CommentBean> list;

    public List<CommentBean> getList() {
        return list;
    }

}
