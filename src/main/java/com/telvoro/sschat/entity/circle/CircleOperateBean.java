package com.telvoro.sschat.entity.circle;

/**
 * The answer to a like or a comment on a moment: the like state, or the new comment's id.
 */
public class CircleOperateBean {
    private LikeBean like;
    private CommentBean comment;

    public LikeBean getLike() {
        return like;
    }

    public CommentBean getComment() {
        return comment;
    }


    public static class LikeBean {
        private int is_like;

        public int getIs_like() {
            return is_like;
        }

    }

    public static class CommentBean {
        private String id;

        public String getId() {
            return id;
        }

    }
}
