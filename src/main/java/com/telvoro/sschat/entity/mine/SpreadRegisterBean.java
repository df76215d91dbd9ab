/*
 * Wraps the list of members registered through the member's promotion, plus two totals kept as
 * text. Each ListBean row holds one registered member's details, and every field is read through a
 * getter only.
 */
package com.telvoro.sschat.entity.mine;

import java.io.Serializable;
import java.util.List;

/** Members registered through the member's promotion, with totals. */
public class SpreadRegisterBean implements Serializable {
    private List<ListBean> list;
    /**
     * total and week are Strings, so they are shown as given; adding them up needs parsing first.
     */
    private String total;
    private String week;

    public List<ListBean> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    public String getWeek() {
        return week;
    }

    public static class ListBean implements Serializable {
        /**
         * An int flag that is 0 when absent.
         */
        private int active;
        private String avatar;
        private String dateline;
        private String id;
        private String img;
        /**
         * mobile and u_mobile are separate fields, and nothing here derives one from the other.
         */
        private String mobile;
        private String nickname;
        private String u_mobile;

        public int getActive() {
            return active;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDateline() {
            return dateline;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getU_mobile() {
            return u_mobile;
        }
    }
}
