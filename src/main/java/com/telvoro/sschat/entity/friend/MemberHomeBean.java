/*
 * Bundles the sections of one member's page (banner, info, apply, auth, relation counts, dynamic,
 * social account, hobby, friend settings and look permission) into one Serializable object. Each
 * section is its own bean held in a field with a plain getter and setter, so nothing here computes
 * or checks values, and any section stays null until set. Serializing an instance walks every
 * non-null section, so each of those objects must itself be Serializable or Java serialization
 * fails.
 */
package com.telvoro.sschat.entity.friend;

import com.telvoro.sschat.entity.home.DynamicInfoBean;
import com.telvoro.sschat.entity.mine.BannerBean;
import com.telvoro.sschat.entity.mine.HobbyRepBean;
import com.telvoro.sschat.entity.mine.RecommendBean;
import com.telvoro.sschat.entity.mine.SocialBean;

import java.io.Serializable;
import java.util.List;

public class MemberHomeBean implements Serializable {

    /**
     * Each field is an independent section with no cross-checks between them; a missing section
     * simply stays null, so callers must null-check before reading nested values.
     */
    private BannerBean banner;
    private FriendInfoBean info;
    private ApplyBean apply;
    private AuthBean auth;
    private RecommendBean relation_num_arr;
    private DynamicBean dynamic;
    private SocialBean social_account;
    private HobbyRepBean hobby;
    private FriendSettingRepBean friend_setting_rep;
    private LookAllowBean look_allow;

    public LookAllowBean getLook_allow() {
        return look_allow;
    }

    public void setLook_allow(LookAllowBean look_allow) {
        this.look_allow = look_allow;
    }

    /**
     * Each section is rendered through its own toString and a null section prints as "null"; the
     * printed order differs from the field order.
     */
    @Override
    public String toString() {
        return "MemberHomeBean{" +
                "dynamic=" + dynamic +
                ", banner=" + banner +
                ", auth=" + auth +
                ", info=" + info +
                ", hobby=" + hobby +
                ", apply=" + apply +
                ", friend_setting_rep=" + friend_setting_rep +
                ", social_account=" + social_account +
                ", relation_num_arr=" + relation_num_arr +
                ", look_allow=" + look_allow +
                '}';
    }

    public FriendSettingRepBean getFriend_setting_rep() {
        return friend_setting_rep;
    }

    public void setFriend_setting_rep(FriendSettingRepBean friend_setting_rep) {
        this.friend_setting_rep = friend_setting_rep;
    }

    public HobbyRepBean getHobby() {
        return hobby;
    }

    public void setHobby(HobbyRepBean hobby) {
        this.hobby = hobby;
    }

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public FriendInfoBean getInfo() {
        return info;
    }

    public void setInfo(FriendInfoBean info) {
        this.info = info;
    }

    public ApplyBean getApply() {
        return apply;
    }

    public void setApply(ApplyBean apply) {
        this.apply = apply;
    }

    public AuthBean getAuth() {
        return auth;
    }

    public void setAuth(AuthBean auth) {
        this.auth = auth;
    }

    public RecommendBean getRelation_num_arr() {
        return relation_num_arr;
    }

    public void setRelation_num_arr(RecommendBean relation_num_arr) {
        this.relation_num_arr = relation_num_arr;
    }

    public DynamicBean getDynamic() {
        return dynamic;
    }

    public void setDynamic(DynamicBean dynamic) {
        this.dynamic = dynamic;
    }

    public SocialBean getSocial_account() {
        return social_account;
    }

    public void setSocial_account(SocialBean social_account) {
        this.social_account = social_account;
    }

    /**
     * Pairs the int flag is_limit with a tip text; an instance never passed through the setters
     * has is_limit 0 and tip null.
     */
    public static class ApplyBean implements Serializable {

        private int is_limit;
        private String tip;

        public int getIs_limit() {
            return is_limit;
        }

        public void setIs_limit(int is_limit) {
            this.is_limit = is_limit;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        @Override
        public String toString() {
            return "ApplyBean{" +
                    "is_limit=" + is_limit +
                    ", tip='" + tip + '\'' +
                    '}';
        }
    }


    /**
     * The fields are declared after the methods that use them, which Java allows because fields
     * are in scope across the whole class body; skill, bio and vip default to 0 and vip_name to
     * null.
     */
    public static class AuthBean implements Serializable {
        public int getSkill() {
            return skill;
        }

        public void setSkill(int skill) {
            this.skill = skill;
        }

        public int getBio() {
            return bio;
        }

        public void setBio(int bio) {
            this.bio = bio;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public String getVip_name() {
            return vip_name;
        }

        public void setVip_name(String vip_name) {
            this.vip_name = vip_name;
        }

        @Override
        public String toString() {
            return "AuthBean{" +
                    "skill=" + skill +
                    ", bio=" + bio +
                    ", vip=" + vip +
                    ", vip_name='" + vip_name + '\'' +
                    '}';
        }

        private int skill;
        private int bio;
        private int vip;
        private String vip_name;
    }

    /**
     * Holds two int flags, is_vip and is_allow, next to two texts, msg and btn_msg; none is
     * derived from another, and unset ints read 0 while unset texts read null.
     */
    public static class LookAllowBean implements Serializable{

        private int is_vip;
        private int is_allow;
        private String msg;
        private String btn_msg;

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getIs_allow() {
            return is_allow;
        }

        public void setIs_allow(int is_allow) {
            this.is_allow = is_allow;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getBtn_msg() {
            return btn_msg;
        }

        public void setBtn_msg(String btn_msg) {
            this.btn_msg = btn_msg;
        }

        @Override
        public String toString() {
            return "LookAllowBean{" +
                    "is_vip=" + is_vip +
                    ", is_allow=" + is_allow +
                    ", msg='" + msg + '\'' +
                    ", btn_msg='" + btn_msg + '\'' +
                    '}';
        }
    }

    /**
     * count is stored apart from data and nothing here ties it to data.size(), so a bean can hold
     * count 12 with a three-item list, or a non-zero count with a null list.
     */
    public static class DynamicBean implements Serializable {

        private int count;
        private List<DynamicInfoBean> data;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns the stored list reference rather than a copy, so a caller that adds or removes
         * items changes this bean's contents.
         */
        public List<DynamicInfoBean> getData() {
            return data;
        }

        public void setData(List<DynamicInfoBean> data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "DynamicBean{" +
                    "data=" + data +
                    ", count=" + count +
                    '}';
        }
    }
}
