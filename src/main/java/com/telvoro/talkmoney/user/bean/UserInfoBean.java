/*
 * Holds the signed-in user's profile as one LitePal-persistable, serialisable object, whose stored
 * copy is the row matched by "id = 1". setUserInfo fills it from a UserMemberBean, flattening the
 * member's hobby and friend-setting objects into plain fields. setUserInfo does not save, so a
 * caller persists afterwards. clear blanks most fields, restores a few fixed defaults and saves;
 * clearToken blanks only the token and saves. Most values are strings, including numeric flags and
 * counts, and getHeight is the one accessor that substitutes a value instead of returning the
 * field.
 */
package com.telvoro.talkmoney.user.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class UserInfoBean extends LitePalSupport implements Serializable {

    private String uid;
    /**
     * Blanked by both clear and clearToken; setUserInfo replaces it with the member's token.
     */
    private String token;
    private String nickname;
    private String mobile;
    private String avatar;
    private String wechat;
    private String qq;
    /**
     * These initial values, "0" for sex and "20" for age, apply only to a fresh object; clear sets
     * both to "" instead.
     */
    private String sex = "0";
    private String age = "20";
    /**
     * Stays 1 after clear; setUserInfo overwrites it with the member's int value.
     */
    private int with_num = 1;
    private String province;
    private String city;
    private String district;
    private String cityid;
    private String provinceid;
    private String districtid;
    private String profession;
    /**
     * Raw value; read it through getHeight, which substitutes "160" for null, "" or "0".
     */
    private String height;
    private String weight;
    private String signature;
    private String constellation;
    private String company;
    private String interest;
    private String agent_id;
    /**
     * Starts at "0" and clear resets it to "0", but setUserInfo copies whatever the member holds,
     * null included.
     */
    private String level_id = "0";
    private String user_level;
    private String levelTitle;
    private String category;
    private String alipay;
    private String alipay_name;
    private String wx_nickname;
    private String openid;
    private String unionid;
    private String is_pay_pwd;
    /**
     * These three start at "1", "-1" and "-1", and clear restores exactly these values, unlike sex
     * and age.
     */
    private String phoneAuthen = "1";
    private String idCardAuthen = "-1";
    private String skillAuthen = "-1";
    /**
     * Counts such as credit_num and follow_count are held as strings and reset to "0" by clear.
     */
    private String credit_num = "0";
    private String ping_id;
    private String recommendNickname;
    private String recommend_uid;
    private String follow_count = "0";
    /**
     * Not touched by clear or setUserInfo, so only its initialiser or its setter changes it.
     */
    private String is_new_user = "0";
    private String bank_id;
    private String bank_number;
    private String gold_new_user;
    private String felling;
    /**
     * Starts null, but clear sets it to "0".
     */
    private String is_special;
    /**
     * hobby_id, hobby_name, behavior_type, age_min and age_max are filled from the member's hobby
     * object. They keep their old values when that object is null.
     */
    private String hobby_id;
    private String hobby_name;
    private String behavior_type;
    private int age_min;
    private int age_max;
    /**
     * Chosen in setUserInfo between the friend setting's background_url and the member's own
     * moments_background.
     */
    private String moments_background;
    /**
     * An int flag taken from the friend setting; left unchanged when the member has none.
     */
    private int isBanStrangeChat;
    private String is_safety_set;
    private String create_time;
    /**
     * Declared late, but copied by setUserInfo and blanked by clear alongside age.
     */
    private String money;
    private String is_relation;
    private String is_bio;


    /**
     * Blanks the identity, contact, location, payment and profile fields, and restores level_id,
     * the three authentication flags and the counts to their fixed values. It zeroes the int
     * fields except with_num, which goes back to 1, then saves. hobby_name, gold_new_user,
     * is_new_user, is_safety_set and is_bio are not reset, so their previous values are saved with
     * the rest.
     */
    public void clear() {
        this.uid = "";
        this.token = "";
        this.nickname = "";
        this.mobile = "";
        this.avatar = "";
        this.wechat = "";
        this.qq = "";
        this.sex = "";
        this.age = "";
        this.money = "";
        this.with_num = 1;
        this.province = "";
        this.city = "";
        this.district = "";
        this.cityid = "";
        this.provinceid = "";
        this.districtid = "";
        this.profession = "";
        this.height = "";
        this.weight = "";
        this.signature = "";
        this.constellation = "";
        this.company = "";
        this.interest = "";
        this.agent_id = "";
        this.level_id = "0";
        this.user_level = "";
        this.levelTitle = "";
        this.category = "";
        this.alipay = "";
        this.alipay_name = "";
        this.wx_nickname = "";
        this.openid = "";
        this.unionid = "";
        this.is_pay_pwd = "";
        this.phoneAuthen = "1";
        this.idCardAuthen = "-1";
        this.skillAuthen = "-1";
        this.credit_num = "0";
        this.ping_id = "";
        this.recommendNickname = "";
        this.recommend_uid = "";
        this.follow_count = "0";
        this.bank_id = "";
        this.bank_number = "";
        // is_special and is_relation become "0" rather than "", in the same style as the counts.
        this.is_special = "0";
        this.is_relation = "0";
        this.hobby_id = "";
        this.behavior_type = "";
        // The hobby age range is zeroed as ints, while hobby_name is left as it was.
        this.age_min = 0;
        this.age_max = 0;
        this.moments_background = "";
        this.felling = "";
        this.isBanStrangeChat = 0;
        this.create_time = "";
        // LitePal's saveOrUpdate updates the rows matching the condition, or inserts a new row
        // when none match, so the profile is kept as the record with id 1.
        this.saveOrUpdate("id = 1");
    }

    /**
     * Ends the session but keeps the profile fields as they are, writing through the same id = 1
     * condition as clear.
     */
    public void clearToken() {
        this.token = "";
        this.saveOrUpdate("id = 1");
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHobby_name() {
        return hobby_name;
    }

    public void setHobby_name(String hobby_name) {
        this.hobby_name = hobby_name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getWith_num() {
        return with_num;
    }

    public void setWith_num(int with_num) {
        this.with_num = with_num;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public String getDistrictid() {
        return districtid;
    }

    public void setDistrictid(String districtid) {
        this.districtid = districtid;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    /**
     * Examples: "0", "" or null give "160", and "175" gives "175". setHeight keeps the raw value,
     * so the field and the getter can differ.
     */
    public String getHeight() {
        // 未设置或为 "0" 时返回默认身高
        return !TextUtils.isEmpty(this.height) && !height.equals("0") ? height : "160";
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getLevelTitle() {
        return levelTitle;
    }

    public void setLevelTitle(String levelTitle) {
        this.levelTitle = levelTitle;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getAlipay_name() {
        return alipay_name;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public String getWx_nickname() {
        return wx_nickname;
    }

    public void setWx_nickname(String wx_nickname) {
        this.wx_nickname = wx_nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getIs_pay_pwd() {
        return is_pay_pwd;
    }

    public void setIs_pay_pwd(String is_pay_pwd) {
        this.is_pay_pwd = is_pay_pwd;
    }

    public String getPhoneAuthen() {
        return phoneAuthen;
    }

    public void setPhoneAuthen(String phoneAuthen) {
        this.phoneAuthen = phoneAuthen;
    }

    public String getIdCardAuthen() {
        return idCardAuthen;
    }

    public void setIdCardAuthen(String idCardAuthen) {
        this.idCardAuthen = idCardAuthen;
    }

    public String getSkillAuthen() {
        return skillAuthen;
    }

    public void setSkillAuthen(String skillAuthen) {
        this.skillAuthen = skillAuthen;
    }

    public String getCredit_num() {
        return credit_num;
    }

    public void setCredit_num(String credit_num) {
        this.credit_num = credit_num;
    }

    public String getPing_id() {
        return ping_id;
    }

    public void setPing_id(String ping_id) {
        this.ping_id = ping_id;
    }

    public String getRecommendNickname() {
        return recommendNickname;
    }

    public void setRecommendNickname(String recommendNickname) {
        this.recommendNickname = recommendNickname;
    }

    public String getRecommend_uid() {
        return recommend_uid;
    }

    public void setRecommend_uid(String recommend_uid) {
        this.recommend_uid = recommend_uid;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public String getIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(String is_new_user) {
        this.is_new_user = is_new_user;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getBank_number() {
        return bank_number;
    }

    public void setBank_number(String bank_number) {
        this.bank_number = bank_number;
    }

    public String getGold_new_user() {
        return gold_new_user;
    }

    public void setGold_new_user(String gold_new_user) {
        this.gold_new_user = gold_new_user;
    }

    public String getFelling() {
        return felling;
    }

    public void setFelling(String felling) {
        this.felling = felling;
    }

    public String getIs_special() {
        return is_special;
    }

    public void setIs_special(String is_special) {
        this.is_special = is_special;
    }

    public String getHobby_id() {
        return hobby_id;
    }

    public void setHobby_id(String hobby_id) {
        this.hobby_id = hobby_id;
    }

    public String getBehavior_type() {
        return behavior_type;
    }

    public void setBehavior_type(String behavior_type) {
        this.behavior_type = behavior_type;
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

    public String getMoments_background() {
        return moments_background;
    }

    public void setMoments_background(String moments_background) {
        this.moments_background = moments_background;
    }

    public int getIsBanStrangeChat() {
        return isBanStrangeChat;
    }

    public void setIsBanStrangeChat(int isBanStrangeChat) {
        this.isBanStrangeChat = isBanStrangeChat;
    }

    public String getIs_safety_set() {
        return is_safety_set;
    }

    public void setIs_safety_set(String is_safety_set) {
        this.is_safety_set = is_safety_set;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getIs_relation() {
        return is_relation;
    }

    public void setIs_relation(String is_relation) {
        this.is_relation = is_relation;
    }

    public String getIs_bio() {
        return is_bio;
    }

    public void setIs_bio(String is_bio) {
        this.is_bio = is_bio;
    }

    /**
     * Requires a non-null member, whose getters are called straight away. Fields are copied one to
     * one and nothing is saved. is_new_user, gold_new_user, felling, is_safety_set and is_bio are
     * not copied and keep their current values.
     */
    public void setUserInfo(UserMemberBean userInfoBean) {
        this.uid = userInfoBean.getUid();
        // UserMemberBean extends this class, so the member's token, uid and other profile fields
        // are read through the inherited getters.
        this.token = userInfoBean.getToken();
        this.nickname = userInfoBean.getNickname();
        this.mobile = userInfoBean.getMobile();
        this.avatar = userInfoBean.getAvatar();
        this.wechat = userInfoBean.getWechat();
        this.qq = userInfoBean.getQq();
        this.sex = userInfoBean.getSex();
        this.age = userInfoBean.getAge();
        this.money = userInfoBean.getMoney();
        // with_num is an int on both sides, so no string conversion happens here.
        this.with_num = userInfoBean.getWith_num();
        this.province = userInfoBean.getProvince();
        this.city = userInfoBean.getCity();
        this.district = userInfoBean.getDistrict();
        this.cityid = userInfoBean.getCityid();
        this.provinceid = userInfoBean.getProvinceid();
        this.districtid = userInfoBean.getDistrictid();
        this.profession = userInfoBean.getProfession();
        // Goes through the member's getHeight, so an unset or "0" height is stored here as "160",
        // never blank.
        this.height = userInfoBean.getHeight();
        this.weight = userInfoBean.getWeight();
        this.signature = userInfoBean.getSignature();
        this.constellation = userInfoBean.getConstellation();
        this.company = userInfoBean.getCompany();
        this.interest = userInfoBean.getInterest();
        this.agent_id = userInfoBean.getAgent_id();
        // Copied as is, so a null from the member replaces the "0" default.
        this.level_id = userInfoBean.getLevel_id();
        this.user_level = userInfoBean.getUser_level();
        this.levelTitle = userInfoBean.getLevelTitle();
        this.category = userInfoBean.getCategory();
        this.alipay = userInfoBean.getAlipay();
        this.alipay_name = userInfoBean.getAlipay_name();
        this.wx_nickname = userInfoBean.getWx_nickname();
        this.openid = userInfoBean.getOpenid();
        this.unionid = userInfoBean.getUnionid();
        this.is_pay_pwd = userInfoBean.getIs_pay_pwd();
        // The authentication flags take the member's values, null included, replacing the "1" and
        // "-1" defaults.
        this.phoneAuthen = userInfoBean.getPhoneAuthen();
        this.idCardAuthen = userInfoBean.getIdCardAuthen();
        this.skillAuthen = userInfoBean.getSkillAuthen();
        this.credit_num = userInfoBean.getCredit_num();
        this.ping_id = userInfoBean.getPing_id();
        this.recommendNickname = userInfoBean.getRecommendNickname();
        this.recommend_uid = userInfoBean.getRecommend_uid();
        // follow_count is copied, but is_new_user, declared next to it, is not.
        this.follow_count = userInfoBean.getFollow_count();
        this.bank_id = userInfoBean.getBank_id();
        this.bank_number = userInfoBean.getBank_number();
        this.is_special = userInfoBean.getIs_special();
        this.is_relation = userInfoBean.getIs_relation();
        // Hobby fields are copied only when a hobby is present; otherwise the previous hobby
        // values remain.
        if (userInfoBean.getHobby() != null) {
            this.hobby_id = userInfoBean.getHobby().getHobby_id();
            this.hobby_name = userInfoBean.getHobby().getHobby_name();
            this.behavior_type = userInfoBean.getHobby().getBehavior_type();
            this.age_min = userInfoBean.getHobby().getAge_min();
            this.age_max = userInfoBean.getHobby().getAge_max();
        }
        // The same rule holds for the friend setting: without it, isBanStrangeChat keeps its
        // previous value.
        if (userInfoBean.getFriend_setting() != null) {
            this.moments_background = userInfoBean.getFriend_setting().getBackground_url();
            this.isBanStrangeChat = userInfoBean.getFriend_setting().getIs_ban_stranger_chat();
        }
        // Runs after the friend-setting block, so a non-empty value here replaces the
        // background_url set there.
        if (!TextUtils.isEmpty(userInfoBean.getMoments_background()) || userInfoBean.getFriend_setting() == null) {
            // Outcomes: a setting background of "a" with a member value of "" keeps "a", a member
            // value of "b" gives "b", and no setting with a member value of null stores null.
            this.moments_background = userInfoBean.getMoments_background();
        }
        // Copied even when the member's value is null.
        this.create_time = userInfoBean.getCreate_time();
    }
}
