package com.telvoro.sschat.entity.home;

import java.util.List;

/**
 * The members who liked a square post, with their number.
 */
public class DynamicLikeListBean {
    private int total;
    private List<DynamicLikeBean> list;

    public int getTotal() {
        return total;
    }

    public List<DynamicLikeBean> getList() {
        return list;
    }


    /** One member who liked the post. */
    public static class DynamicLikeBean {
        private String member_id;
        private String nickname;
        private String head_pic;

        public String getMember_id() {
            return member_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }

    }
}
