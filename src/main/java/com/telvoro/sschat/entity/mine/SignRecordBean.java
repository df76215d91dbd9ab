/*
 * Holds one sign-in record as a plain mutable object with scalar fields, a nested UserBean, a
 * StoreBean.GoodsBean video, and four lists of nested beans or integers, each reached only through
 * its own getter and setter. No accessor validates, converts or copies anything, so every list is
 * shared by reference between whoever sets it and whoever reads it. Count-like and flag-like
 * values are kept as Strings, leaving parsing and format checks to callers, while level and
 * video_status are ints that read 0 until set.
 */
package com.telvoro.sschat.entity.mine;

import com.telvoro.sschat.c2c.bean.StoreBean;

import java.io.Serializable;
import java.util.List;

/**
 * The class does not implement Serializable itself; among its nested types only DayRewardBean and
 * UserBean do.
 */
public class SignRecordBean {
    /**
     * Null until setDay_reward is called; after that the getter returns this same list instance,
     * so adding or removing entries through it changes this bean.
     */
    private List<DayRewardBean> day_reward;
    private String exclusive_privilege_description;
    /**
     * fixed_bonus, force and the other amount fields are text, so arithmetic needs a parse that
     * can fail on null or non-numeric content.
     */
    private String fixed_bonus;
    private String force;
    /**
     * is_open_sign_tip and is_sign are Strings rather than booleans, so callers compare text and
     * must handle null when the field was never set.
     */
    private String is_open_sign_tip;
    private String is_sign;

    /**
     * A primitive int cannot be null and reads 0 when never set, so a stored 0 cannot be told
     * apart from a missing value.
     */
    private int level;
    private String lucky_group_img;
    /**
     * Each RecordBean keeps its own force and is_sign, separate from the outer fields of the same
     * names.
     */
    private List<RecordBean> record;

    private String series;
    private String sign_num;
    private List<SignUserBean> sign_user;


    /**
     * Elements are boxed Integers and may be null, so unboxing one into an int throws
     * NullPointerException.
     */
    private List<Integer> stone_list;


    private String title;
    private UserBean user;
    /**
     * Reuses the goods bean nested in StoreBean instead of a type of its own, so any change to
     * that class changes what this field carries.
     */
    private StoreBean.GoodsBean video;
    /**
     * Like level, an int that defaults to 0 until set.
     */
    private int video_status;

    /**
     * Getters return the stored reference directly, with no copy and no default for null.
     */
    public List<DayRewardBean> getDay_reward() {
        return day_reward;
    }

    public String getExclusive_privilege_description() {
        return exclusive_privilege_description;
    }

    public String getFixed_bonus() {
        return fixed_bonus;
    }

    public String getForce() {
        return force;
    }

    public String getIs_open_sign_tip() {
        return is_open_sign_tip;
    }

    public String getIs_sign() {
        return is_sign;
    }

    public int getLevel() {
        return level;
    }

    public String getLucky_group_img() {
        return lucky_group_img;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    public String getSeries() {
        return series;
    }

    public String getSign_num() {
        return sign_num;
    }

    public List<SignUserBean> getSign_user() {
        return sign_user;
    }

    public List<Integer> getStone_list() {
        return stone_list;
    }

    public String getTitle() {
        return title;
    }

    public UserBean getUser() {
        return user;
    }

    public StoreBean.GoodsBean getVideo() {
        return video;
    }

    public int getVideo_status() {
        return video_status;
    }

    /**
     * Setters assign the argument as given; passing null clears the field, and a list passed in
     * stays shared with the caller.
     */
    public void setDay_reward(List<DayRewardBean> day_reward) {
        this.day_reward = day_reward;
    }

    public void setExclusive_privilege_description(String exclusive_privilege_description) {
        this.exclusive_privilege_description = exclusive_privilege_description;
    }

    public void setFixed_bonus(String fixed_bonus) {
        this.fixed_bonus = fixed_bonus;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public void setIs_open_sign_tip(String is_open_sign_tip) {
        this.is_open_sign_tip = is_open_sign_tip;
    }

    public void setIs_sign(String is_sign) {
        this.is_sign = is_sign;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLucky_group_img(String lucky_group_img) {
        this.lucky_group_img = lucky_group_img;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setSign_num(String sign_num) {
        this.sign_num = sign_num;
    }

    public void setSign_user(List<SignUserBean> sign_user) {
        this.sign_user = sign_user;
    }

    public void setStone_list(List<Integer> stone_list) {
        this.stone_list = stone_list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setVideo(StoreBean.GoodsBean video) {
        this.video = video;
    }

    public void setVideo_status(int video_status) {
        this.video_status = video_status;
    }

    /**
     * Declares no serialVersionUID, so the JVM derives one from the class shape; adding, removing
     * or retyping a field changes that ID and makes earlier serialized instances unreadable.
     */
    public static class DayRewardBean implements Serializable{
        private String day;
        private String original_integral;

        public String getDay() {
            return day;
        }

        public String getOriginal_integral() {
            return original_integral;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setOriginal_integral(String original_integral) {
            this.original_integral = original_integral;
        }
    }


    /**
     * Holds the user's balances as Strings; its original_integral is independent of the field of
     * the same name in DayRewardBean. The serialVersionUID rule for DayRewardBean applies here
     * too.
     */
    public static class UserBean implements Serializable{
        private String coupon_num;
        private String force_num;
        private String frozen_lucky_coupon;
        private String lucky_coupon_num;
        private String lucky_stone_num;
        private String original_integral;

        public String getCoupon_num() {
            return coupon_num;
        }

        public String getForce_num() {
            return force_num;
        }

        public String getFrozen_lucky_coupon() {
            return frozen_lucky_coupon;
        }

        public String getLucky_coupon_num() {
            return lucky_coupon_num;
        }

        public String getLucky_stone_num() {
            return lucky_stone_num;
        }

        public String getOriginal_integral() {
            return original_integral;
        }

        public void setCoupon_num(String coupon_num) {
            this.coupon_num = coupon_num;
        }

        public void setForce_num(String force_num) {
            this.force_num = force_num;
        }

        public void setFrozen_lucky_coupon(String frozen_lucky_coupon) {
            this.frozen_lucky_coupon = frozen_lucky_coupon;
        }

        public void setLucky_coupon_num(String lucky_coupon_num) {
            this.lucky_coupon_num = lucky_coupon_num;
        }

        public void setLucky_stone_num(String lucky_stone_num) {
            this.lucky_stone_num = lucky_stone_num;
        }

        public void setOriginal_integral(String original_integral) {
            this.original_integral = original_integral;
        }
    }

    /**
     * Not Serializable, unlike the two nested beans above; all three fields are Strings and null
     * until set.
     */
    public static class SignUserBean {

        private String avatar;
        private String member_id;
        private String mobile;

        public String getAvatar() {
            return avatar;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * add_time is kept as unparsed text, so ordering or comparing records by time needs a parse
     * first.
     */
    public static class RecordBean {
        private String add_time;
        private String force;
        private String is_sign;
        private String is_stamp;

        public String getAdd_time() {
            return add_time;
        }

        public String getForce() {
            return force;
        }

        public String getIs_sign() {
            return is_sign;
        }

        public String getIs_stamp() {
            return is_stamp;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setForce(String force) {
            this.force = force;
        }

        public void setIs_sign(String is_sign) {
            this.is_sign = is_sign;
        }

        public void setIs_stamp(String is_stamp) {
            this.is_stamp = is_stamp;
        }
    }
}
