/*
 * The outer class has no fields of its own and only serves as a namespace for the nested
 * ActivityJudgeOfBean. That class holds one party moment's fields as read-only values.
 */
package com.telvoro.sschat.entity.party;

import java.util.List;

/**
 * Party moments (party/v1/rendezvous_dynamic): what members wrote about a party they joined.
 */
public class PartyEvaluateBean {

    /** One party moment: its party, its writer and what was written, with pictures or a video. */
    public static class ActivityJudgeOfBean {
        private String order_id;
        private String user_id;
        private String table;
        private String writing;
        /**
         * image is a list of picture addresses, while vdo_img and vdo_url describe a video. The
         * bean holds both kinds, so readers decide what to show by which is filled.
         */
        private List<String> image;
        private String vdo_img;
        private String vdo_url;
        private String create_time;
        private String nickname;
        private String avatar;
        /**
         * sex and age are Strings here, unlike the int sex and age in FollowerListBean, so they
         * need parsing before any numeric use.
         */
        private String sex;
        private String age;

        public String getOrder_id() {
            return order_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getTable() {
            return table;
        }

        public String getWriting() {
            return writing;
        }

        public List<String> getImage() {
            return image;
        }

        public String getVdo_img() {
            return vdo_img;
        }

        public String getVdo_url() {
            return vdo_url;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }
    }
}
