/*
 * Wraps a page of square-post comments. The outer bean holds only the list, and each nested
 * DynamicCommentBean carries one comment's author, text and time, plus the member it answers when
 * it is a reply.
 */
package com.telvoro.sschat.entity.home;

import java.util.List;

/**
 * A page of a square post's comments.
 */
public class DynamicCommentListBean {
    /**
     * This field has no initialiser, so it stays null unless a list is filled in; code that
     * iterates it needs a null check first.
     */
    private List<DynamicCommentBean> list;

    public List<DynamicCommentBean> getList() {
        return list;
    }


    /** One comment; reply_member_id is set when it answers another comment. */
    public static class DynamicCommentBean {
        private String id;
        private String member_id;
        private String nickname;
        private String head_pic;
        private String comment_content;
        private String create_time;
        /**
         * Paired with reply_nickname: this id names the member who was answered, and the nickname
         * is what a row can show.
         */
        private String reply_member_id;
        private String reply_nickname;

        public String getId() {
            return id;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getComment_content() {
            return comment_content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getReply_member_id() {
            return reply_member_id;
        }

        public String getReply_nickname() {
            return reply_nickname;
        }

    }
}
