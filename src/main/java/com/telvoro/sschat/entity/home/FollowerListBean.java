/*
 * Models one page of a follow or fan list: total gives the full count, while list holds only this
 * page's rows. Each ListBean row carries the other member's basics and follow state. It also nests
 * FollowMemberInfoBean objects for either side of the relation and a MemberHobbyBean for
 * interests. Gson's @SerializedName maps the JSON keys avatar and nickname onto the inner class's
 * avatarX and nicknameX, keeping them apart from the row's own avatar and nickname.
 */
package com.telvoro.sschat.entity.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the members a user follows, or of the user's followers, with the total count.
 */
public class FollowerListBean {
    /**
     * This is the count across all pages, so it can exceed list.size(). For example, total may be
     * 35 while a page holds 20 rows.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String member_id;
        private String follow_member_id;
        private String avatar;
        private String nickname;
        private String fans_num;
        /**
         * Two follow states sit side by side: is_follow is an int from the payload, and follow is
         * a boolean, with no mapping between them here. Toggling on screen must set both, or
         * readers of one will see a stale value.
         */
        private int is_follow;
        private boolean follow;
        private int mutual_concern_count;
        /**
         * Both fields share the FollowMemberInfoBean type, so the same avatar, nickname, sex and
         * age reading code serves either one.
         */
        private FollowMemberInfoBean follow_member_info;
        private FollowMemberInfoBean fans_member_info;
        private MemberHobbyBean member_hobby;

        public String getId() {
            return id;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getFollow_member_id() {
            return follow_member_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFans_num() {
            return fans_num;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public int getMutual_concern_count() {
            return mutual_concern_count;
        }

        public FollowMemberInfoBean getFollow_member_info() {
            return follow_member_info;
        }

        public FollowMemberInfoBean getFans_member_info() {
            return fans_member_info;
        }

        public MemberHobbyBean getMember_hobby() {
            return member_hobby;
        }

        public static class FollowMemberInfoBean {
            /**
             * The annotation, not the field name, decides the JSON key. The field can be renamed,
             * but the annotation must stay or the value will no longer be filled.
             */
            @SerializedName("avatar")
            private String avatarX;
            @SerializedName("nickname")
            private String nicknameX;
            private int sex;
            private int age;

            public String getAvatarX() {
                return avatarX;
            }

            public String getNicknameX() {
                return nicknameX;
            }

            public int getSex() {
                return sex;
            }

            public int getAge() {
                return age;
            }
        }

        public static class MemberHobbyBean {
            private String hobby_name;
            private String behavior_type_text;

            public String getHobby_name() {
                return hobby_name;
            }

            public String getBehavior_type_text() {
                return behavior_type_text;
            }
        }
    }
}
