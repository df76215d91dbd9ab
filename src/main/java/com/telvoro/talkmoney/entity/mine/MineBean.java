/*
 * Holds a user profile, mostly as String fields, together with nested beans for a referrer, a
 * hobby record and level information, plus a list of auth entries and a list of banner strings.
 * Getters and setters pass values straight through without checks, and is_open_invitation is the
 * only field given a starting value. toString concatenates every field into one line, with nested
 * objects and lists added through string conversion. All classes here are Serializable without a
 * declared serialVersionUID, so changing any field alters the computed id and old serialized forms
 * stop loading.
 */
package com.telvoro.talkmoney.entity.mine;

import com.bean.AuthBean;
import com.telvoro.talkmoney.entity.user.LevelInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * Account values such as mobile, openid and money sit beside display fields like nickname and
 * avatar. toString includes all of them, so its output carries them too.
 */
public class MineBean implements Serializable {
    private String age;
    private String agent_id;
    private String album_count;
    /**
     * Holds AuthBean entries from another package; it is null until set, and getAuth returns the
     * stored list itself, not a copy.
     */
    private List<AuthBean> auth;
    private String avatar;
    private List<String> banner_list;
    private String city;
    private String company;
    private String constellation;
    private String district;
    private String dynamic_num;
    private String gold_new_user;
    private String height;
    /**
     * Its accessors are getHobbyRep and setHobbyRep, the only ones here whose names do not follow
     * the field's underscore spelling.
     */
    private HobbyRepBean hobby_rep;
    private String id;
    private String interest;
    private String is_new_user;
    private String is_safety_set;
    private String level_id;
    /**
     * Typed as the imported LevelInfoBean, not as the nested LevelBean declared further down; the
     * two are separate types.
     */
    private LevelInfoBean level_info;
    private String mobile;
    /**
     * The balance is kept as text, so any arithmetic needs a parse by the caller, who must handle
     * null and non-numeric values.
     */
    private String money;
    private String nickname;
    private String openid;
    private String ping_id;
    private String province;
    private String wechat;
    private String profession;
    private RecommendBean recommend;
    private String recommend_uid;
    private String sex;
    private String signature;
    /**
     * The only int field on the outer bean; it reads 0 when never set, while every String field
     * reads null.
     */
    private int with_num;
    private String wx_nickname;
    /**
     * Starts as "0", so a bean whose source never sets this still reads "0" rather than null.
     * Calling setIs_open_invitation(null) removes that default.
     */
    private String is_open_invitation = "0";

    public String getAge() {
        return age;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public List<AuthBean> getAuth() {
        return auth;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getCompany() {
        return company;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getDistrict() {
        return district;
    }

    public String getDynamic_num() {
        return dynamic_num;
    }

    public String getGold_new_user() {
        return gold_new_user;
    }

    public String getHeight() {
        return height;
    }

    public HobbyRepBean getHobbyRep() {
        return hobby_rep;
    }

    public String getId() {
        return id;
    }

    public String getInterest() {
        return interest;
    }

    public String getIs_new_user() {
        return is_new_user;
    }

    public String getIs_open_invitation() {
        return is_open_invitation;
    }

    public String getIs_safety_set() {
        return is_safety_set;
    }

    public String getLevel_id() {
        return level_id;
    }

    public LevelInfoBean getLevel_info() {
        return level_info;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPing_id() {
        return ping_id;
    }

    public String getProfession() {
        return profession;
    }

    public String getProvince() {
        return province;
    }

    public RecommendBean getRecommend() {
        return recommend;
    }

    public String getRecommend_uid() {
        return recommend_uid;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getWechat() {
        return wechat;
    }

    public int getWith_num() {
        return with_num;
    }

    public String getWx_nickname() {
        return wx_nickname;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public void setAuth(List<AuthBean> auth) {
        this.auth = auth;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDynamic_num(String dynamic_num) {
        this.dynamic_num = dynamic_num;
    }

    public void setGold_new_user(String gold_new_user) {
        this.gold_new_user = gold_new_user;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHobbyRep(HobbyRepBean hobby_rep) {
        this.hobby_rep = hobby_rep;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setIs_new_user(String is_new_user) {
        this.is_new_user = is_new_user;
    }

    public void setIs_open_invitation(String is_open_invitation) {
        this.is_open_invitation = is_open_invitation;
    }

    public void setIs_safety_set(String is_safety_set) {
        this.is_safety_set = is_safety_set;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public void setLevel_info(LevelInfoBean level_info) {
        this.level_info = level_info;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPing_id(String ping_id) {
        this.ping_id = ping_id;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRecommend(RecommendBean recommend) {
        this.recommend = recommend;
    }

    public void setRecommend_uid(String recommend_uid) {
        this.recommend_uid = recommend_uid;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setWith_num(int with_num) {
        this.with_num = with_num;
    }

    public void setWx_nickname(String wx_nickname) {
        this.wx_nickname = wx_nickname;
    }

    /**
     * Builds the text by concatenation. String fields are wrapped in single quotes, while
     * with_num, nested beans and lists are not, and a null field prints as null. For example, a
     * bean with only id set to "7" yields text containing id='7', recommend=null and
     * is_open_invitation='0'.
     */
    @Override
    public String toString() {
        return "MineBean{" +
                "recommend_uid='" + recommend_uid + '\'' +
                ", interest='" + interest + '\'' +
                ", agent_id='" + agent_id + '\'' +
                ", money='" + money + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", id='" + id + '\'' +
                ", mobile='" + mobile + '\'' +
                ", wx_nickname='" + wx_nickname + '\'' +
                ", sex='" + sex + '\'' +
                ", age='" + age + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", signature='" + signature + '\'' +
                ", constellation='" + constellation + '\'' +
                ", height='" + height + '\'' +
                ", profession='" + profession + '\'' +
                ", company='" + company + '\'' +
                ", album_count='" + album_count + '\'' +
                ", hobby_rep=" + hobby_rep +
                ", dynamic_num='" + dynamic_num + '\'' +
                ", is_new_user='" + is_new_user + '\'' +
                ", gold_new_user='" + gold_new_user + '\'' +
                ", level_id='" + level_id + '\'' +
                ", with_num=" + with_num +
                ", is_safety_set='" + is_safety_set + '\'' +
                ", recommend=" + recommend +
                ", auth=" + auth +
                ", banner_list=" + banner_list +
                ", ping_id='" + ping_id + '\'' +
                ", openid='" + openid + '\'' +
                ", wechat='" + wechat + '\'' +
                ", is_open_invitation='" + is_open_invitation + '\'' +
                ", level_info=" + level_info +
                '}';
    }

    /**
     * Carries only a nickname and is reached through the recommend field; it is separate from the
     * recommend_uid string on the outer bean, and nothing links the two.
     */
    public static class RecommendBean implements Serializable {
        private String nickname;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        @Override
        public String toString() {
            return "RecommendBean{" +
                    "nickname='" + nickname + '\'' +
                    '}';
        }
    }

    /**
     * A single title with its own toString; being static, it can be created without a MineBean
     * instance.
     */
    public static class LevelBean implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "LevelBean{" +
                    "title='" + title + '\'' +
                    '}';
        }
    }

    /**
     * Hobby record whose ids are Strings, while behavior_type and age_min are ints that read 0
     * when unset, so a zero there cannot be told apart from a missing value.
     */
    public static class HobbyRepBean implements Serializable {

        private String id;
        private String member_id;
        private String hobby_id;
        private int behavior_type;
        private int age_min;
        private String felling;
        private String hobby_name;

        public int getAge_min() {
            return age_min;
        }

        public int getBehavior_type() {
            return behavior_type;
        }

        public String getFelling() {
            return felling;
        }

        public String getHobby_id() {
            return hobby_id;
        }

        public String getHobby_name() {
            return hobby_name;
        }

        public String getId() {
            return id;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setAge_min(int age_min) {
            this.age_min = age_min;
        }

        public void setBehavior_type(int behavior_type) {
            this.behavior_type = behavior_type;
        }

        public void setFelling(String felling) {
            this.felling = felling;
        }

        public void setHobby_id(String hobby_id) {
            this.hobby_id = hobby_id;
        }

        public void setHobby_name(String hobby_name) {
            this.hobby_name = hobby_name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        @Override
        public String toString() {
            return "HobbyRepBean{" +
                    "id='" + id + '\'' +
                    ", member_id='" + member_id + '\'' +
                    ", hobby_id=" + hobby_id +
                    ", behavior_type=" + behavior_type +
                    ", age_min=" + age_min +
                    ", felling='" + felling + '\'' +
                    ", hobby_name='" + hobby_name + '\'' +
                    '}';
        }
    }
}
