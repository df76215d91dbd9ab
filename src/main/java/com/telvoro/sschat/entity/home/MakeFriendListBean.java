/*
 * Holds one page of a friend-making list: the entries, the page number, the page size and a page
 * query timestamp. ListBean describes one entry and nests a MemberBean for the member's profile
 * and a SocialBean for a social account. MemberBean is itself declared inside ListBean. Every
 * class is a plain get/set holder except for MemberBean.getAge, which raises any age below 18 to
 * 18, so the stored age and the returned age can differ. Object fields start null and numbers
 * start 0 until set.
 */
package com.telvoro.sschat.entity.home;

import com.telvoro.sschat.entity.mine.SocialBean;

import java.util.List;

public class MakeFriendListBean {

    /**
     * The entry list is stored and returned by reference, so callers edit it in place. It is null
     * until set.
     */
    private List<ListBean> list;
    /**
     * page is an int while per_page and page_query_timestamp are Strings, so per_page must be
     * parsed before any arithmetic with page.
     */
    private int page;
    private String page_query_timestamp;
    private String per_page;

    public List<ListBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public String getPage_query_timestamp() {
        return page_query_timestamp;
    }

    public String getPer_page() {
        return per_page;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_query_timestamp(String page_query_timestamp) {
        this.page_query_timestamp = page_query_timestamp;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    /**
     * A static nested class, so entries are created without an outer MakeFriendListBean instance.
     * Each entry carries member_id as a String beside the nested member object, and nothing keeps
     * the two ids in step.
     */
    public static class ListBean {

        private String id;
        private String create_time;
        private String update_time;
        private String member_id;
        /**
         * behavior_type, its text and its image URL are three separate fields. Setting one never
         * updates the others.
         */
        private int behavior_type;
        private String hobby_name;
        private String hobby_id;
        /**
         * age_min and age_max are not checked against each other, so age_min can exceed age_max if
         * set that way.
         */
        private int age_min;
        private int age_max;
        /**
         * This is_vip is independent of MemberBean's is_vip, and the two may disagree.
         */
        private int is_vip;
        private MemberBean member;
        /**
         * distance_text and the numeric distance are stored apart. Nothing formats one from the
         * other, so they may disagree.
         */
        private String distance_text;
        private double distance;
        /**
         * A long, unlike the String create_time and update_time above it.
         */
        private long stationary_time;
        private String behavior_type_text;
        private int is_follow;
        /**
         * A boolean read through isIs_real_auth, which is the boolean getter name its is_ prefix
         * produces. is_vip and is_follow, by contrast, are ints.
         */
        private boolean is_real_auth;
        private String behavior_type_image_url;
        /**
         * SocialBean comes from the mine package. This field is null when none has been set.
         */
        private SocialBean social_account;
        /**
         * Experience entries are Strings, held by reference without copying.
         */
        private List<String> experience;

        public String getId() {
            return id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getMember_id() {
            return member_id;
        }

        public int getBehavior_type() {
            return behavior_type;
        }

        public String getHobby_name() {
            return hobby_name;
        }

        public String getHobby_id() {
            return hobby_id;
        }

        public int getAge_min() {
            return age_min;
        }

        public int getAge_max() {
            return age_max;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public MemberBean getMember() {
            return member;
        }

        public String getDistance_text() {
            return distance_text;
        }

        public double getDistance() {
            return distance;
        }

        public long getStationary_time() {
            return stationary_time;
        }

        public String getBehavior_type_text() {
            return behavior_type_text;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public boolean isIs_real_auth() {
            return is_real_auth;
        }

        public String getBehavior_type_image_url() {
            return behavior_type_image_url;
        }

        public SocialBean getSocial_account() {
            return social_account;
        }

        public List<String> getExperience() {
            return experience;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setBehavior_type(int behavior_type) {
            this.behavior_type = behavior_type;
        }

        public void setHobby_name(String hobby_name) {
            this.hobby_name = hobby_name;
        }

        public void setHobby_id(String hobby_id) {
            this.hobby_id = hobby_id;
        }

        public void setAge_min(int age_min) {
            this.age_min = age_min;
        }

        public void setAge_max(int age_max) {
            this.age_max = age_max;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public void setDistance_text(String distance_text) {
            this.distance_text = distance_text;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setStationary_time(long stationary_time) {
            this.stationary_time = stationary_time;
        }

        public void setBehavior_type_text(String behavior_type_text) {
            this.behavior_type_text = behavior_type_text;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public void setIs_real_auth(boolean is_real_auth) {
            this.is_real_auth = is_real_auth;
        }

        public void setBehavior_type_image_url(String behavior_type_image_url) {
            this.behavior_type_image_url = behavior_type_image_url;
        }

        public void setSocial_account(SocialBean social_account) {
            this.social_account = social_account;
        }

        public void setExperience(List<String> experience) {
            this.experience = experience;
        }

        /**
         * Static and nested inside ListBean, so code outside refers to it as
         * MakeFriendListBean.ListBean.MemberBean.
         */
        public static class MemberBean {

            private String id;
            private String nickname;
            private String avatar;
            private int sex;
            private int age;
            private String signature;
            /**
             * A boolean read through isIs_on_line. It is false until set.
             */
            private boolean is_on_line;
            private int is_vip;
            /**
             * Both times are longs here, while ListBean keeps create_time as a String, so the two
             * create_time values need different handling.
             */
            private long online_time;
            private long create_time;

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getSex() {
                return sex;
            }

            public int getAge() {
                // Returns at least 18: a stored 16 gives 18, an unset 0 gives 18, and 25 gives 25.
                // setAge stores the raw value, so getAge after setAge(16) returns 18, not 16.
                return Math.max(age,18);
            }

            public String getSignature() {
                return signature;
            }

            public boolean isIs_on_line() {
                return is_on_line;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public long getOnline_time() {
                return online_time;
            }

            public long getCreate_time() {
                return create_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public void setIs_on_line(boolean is_on_line) {
                this.is_on_line = is_on_line;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }

            public void setOnline_time(long online_time) {
                this.online_time = online_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }
        }
}
}
