/*
 * Extends the stored profile with two nested objects, a hobby and a friend setting, so one object
 * carries both the flat profile fields and these sub-records. UserInfoBean.setUserInfo reads this
 * type: it copies the inherited fields and flattens the hobby and the friend setting into plain
 * profile fields. The friend setting lives in a field named friend_setting_rep but is reached
 * through getFriend_setting and setFriend_setting.
 */
package com.telvoro.talkmoney.user.bean;

import com.telvoro.talkmoney.entity.friend.FriendSettingRepBean;

public class UserMemberBean extends UserInfoBean {

    /**
     * May be null; setUserInfo then leaves the stored hobby fields unchanged.
     */
    private LoginHobbyBean hobby;
    /**
     * May be null; setUserInfo then keeps its own isBanStrangeChat and takes moments_background
     * from the member directly.
     */
    private FriendSettingRepBean friend_setting_rep;

    public FriendSettingRepBean getFriend_setting() {
        return friend_setting_rep;
    }

    public void setFriend_setting(FriendSettingRepBean friend_setting) {
        this.friend_setting_rep = friend_setting;
    }

    public LoginHobbyBean getHobby() {
        return hobby;
    }

    public void setHobby(LoginHobbyBean hobby) {
        this.hobby = hobby;
    }

    /**
     * A plain holder for a member's hobby record. Of its fields, setUserInfo reads only hobby_id,
     * hobby_name, behavior_type, age_min and age_max. The ids, timestamps, image URLs,
     * hobby_allure, behavior_type_text and is_perfect stay on this object.
     */
    public static class LoginHobbyBean {

        private String id;
        private String member_id;
        private String hobby_id;
        private String hobby_allure;
        private String behavior_type;
        private String create_time;
        private String update_time;
        private String behavior_type_text;
        private String hobby_name;
        private String hobby_image_url;
        private String hobby_active_image_url;
        /**
         * These ints are 0 when never set, so an unset range copies into the profile as 0 to 0.
         */
        private int age_min;
        private int age_max;
        /**
         * An int flag that setUserInfo does not copy into the profile.
         */
        private int is_perfect;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        /**
         * Copied into the profile's hobby_id; the record's own id field is a separate value.
         */
        public String getHobby_id() {
            return hobby_id;
        }

        public void setHobby_id(String hobby_id) {
            this.hobby_id = hobby_id;
        }

        public String getHobby_allure() {
            return hobby_allure;
        }

        public void setHobby_allure(String hobby_allure) {
            this.hobby_allure = hobby_allure;
        }

        public String getBehavior_type() {
            return behavior_type;
        }

        public void setBehavior_type(String behavior_type) {
            this.behavior_type = behavior_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getBehavior_type_text() {
            return behavior_type_text;
        }

        public void setBehavior_type_text(String behavior_type_text) {
            this.behavior_type_text = behavior_type_text;
        }

        /**
         * Copied into the profile's hobby_name, which clear does not reset.
         */
        public String getHobby_name() {
            return hobby_name;
        }

        public void setHobby_name(String hobby_name) {
            this.hobby_name = hobby_name;
        }

        public String getHobby_image_url() {
            return hobby_image_url;
        }

        public void setHobby_image_url(String hobby_image_url) {
            this.hobby_image_url = hobby_image_url;
        }

        public String getHobby_active_image_url() {
            return hobby_active_image_url;
        }

        public void setHobby_active_image_url(String hobby_active_image_url) {
            this.hobby_active_image_url = hobby_active_image_url;
        }

        public int getAge_min() {
            return age_min;
        }

        public void setAge_min(int age_min) {
            this.age_min = age_min;
        }

        public int getAge_max() {
            return age_max;
        }

        public void setAge_max(int age_max) {
            this.age_max = age_max;
        }

        public int getIs_perfect() {
            return is_perfect;
        }

        public void setIs_perfect(int is_perfect) {
            this.is_perfect = is_perfect;
        }
    }
}
