/*
 * Wraps one nested settings record in an outer holder, and both classes use Java serialization so
 * the pair can be written as one object graph. The outer class only gets and sets its SettingBean,
 * which is null until set. The nested class holds ids, integer switches, a URL and two time
 * strings, all stored as given. Neither class declares a serialVersionUID, so the JVM derives one
 * from each class's shape.
 */
package com.telvoro.sschat.entity.user;

import java.io.Serializable;

/**
 * Adding, removing or retyping a field changes the derived serialVersionUID, and data serialized
 * before such a change then fails to read back with InvalidClassException.
 */
public class MemberSettingBean implements Serializable {

    /**
     * Null until setSetting is called, so getSetting() on a fresh instance returns null and
     * callers must check before dereferencing.
     */
    private SettingBean setting;

    public SettingBean getSetting() {
        return setting;
    }

    public void setSetting(SettingBean setting) {
        this.setting = setting;
    }

    /**
     * Static, so it holds no hidden reference to an outer instance. It must also be Serializable,
     * or serializing a MemberSettingBean whose setting is non-null throws
     * NotSerializableException.
     */
    public static class SettingBean implements Serializable {

        private String id;
        private String member_id;
        /**
         * Has the same name as the outer field but is an int here, so getSetting() returns a
         * SettingBean on the outer class and an int on this one.
         */
        private int setting;
        /**
         * The is_ban_* values are plain ints that default to 0; nothing here limits them to
         * particular values.
         */
        private int is_ban_friend_validate;
        private int is_ban_mobile_friend_apply;
        private int is_ban_ping_id_friend_apply;
        private int is_ban_qrcode_friend_apply;
        private int is_ban_group_friend_apply;
        private String background_url;
        /**
         * Both times are kept as text; this class does no parsing or format check.
         */
        private String create_time;
        private String update_time;

        public String getBackground_url() {
            return background_url;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        public int getIs_ban_friend_validate() {
            return is_ban_friend_validate;
        }

        public int getIs_ban_group_friend_apply() {
            return is_ban_group_friend_apply;
        }

        public int getIs_ban_mobile_friend_apply() {
            return is_ban_mobile_friend_apply;
        }

        public int getIs_ban_ping_id_friend_apply() {
            return is_ban_ping_id_friend_apply;
        }

        public int getIs_ban_qrcode_friend_apply() {
            return is_ban_qrcode_friend_apply;
        }

        public String getMember_id() {
            return member_id;
        }

        public int getSetting() {
            return setting;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setBackground_url(String background_url) {
            this.background_url = background_url;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_ban_friend_validate(int is_ban_friend_validate) {
            this.is_ban_friend_validate = is_ban_friend_validate;
        }

        public void setIs_ban_group_friend_apply(int is_ban_group_friend_apply) {
            this.is_ban_group_friend_apply = is_ban_group_friend_apply;
        }

        public void setIs_ban_mobile_friend_apply(int is_ban_mobile_friend_apply) {
            this.is_ban_mobile_friend_apply = is_ban_mobile_friend_apply;
        }

        public void setIs_ban_ping_id_friend_apply(int is_ban_ping_id_friend_apply) {
            this.is_ban_ping_id_friend_apply = is_ban_ping_id_friend_apply;
        }

        public void setIs_ban_qrcode_friend_apply(int is_ban_qrcode_friend_apply) {
            this.is_ban_qrcode_friend_apply = is_ban_qrcode_friend_apply;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setSetting(int setting) {
            this.setting = setting;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        @Override
        public String toString() {
            // Prints all eleven fields. The outer class has no toString of its own, so printing a
            // MemberSettingBean shows only the default class-and-hash text, not this output.
            return "SettingBean{" +
                    "id='" + id + '\'' +
                    ", member_id='" + member_id + '\'' +
                    ", setting=" + setting +
                    ", is_ban_friend_validate=" + is_ban_friend_validate +
                    ", is_ban_mobile_friend_apply=" + is_ban_mobile_friend_apply +
                    ", is_ban_ping_id_friend_apply=" + is_ban_ping_id_friend_apply +
                    ", is_ban_qrcode_friend_apply=" + is_ban_qrcode_friend_apply +
                    ", is_ban_group_friend_apply=" + is_ban_group_friend_apply +
                    ", background_url='" + background_url + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", update_time='" + update_time + '\'' +
                    '}';
        }
    }
}
