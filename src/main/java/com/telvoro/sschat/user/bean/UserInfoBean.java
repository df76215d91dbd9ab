/*
 * Holds the user's profile as a LitePal-backed record that is also Serializable. setUserInfo
 * copies a UserMemberBean's values into the fields without saving. clear and clearToken reset
 * fields and then write them with saveOrUpdate("id = 1"), so persistence targets the row whose id
 * is 1. getToken reads from UserPrefs rather than the token field, and getHeight substitutes "160"
 * for an empty or "0" height. Most other members are plain accessors.
 */
package com.telvoro.sschat.user.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

import unnamed.UserPrefs;

/**
 * Extending LitePalSupport lets an instance persist itself through saveOrUpdate; Serializable lets
 * it go through Java object serialization.
 */
public class UserInfoBean extends LitePalSupport implements Serializable {

    private String agent_id;

    /**
     * Starts as "20", but clear sets it to an empty string rather than back to this value.
     */
    private String age = "20";

    private String alipay;

    private String alipay_name;
    private String avatar;
    private String category;

    private String city;

    private String cityid;

    private String constellation;
    private String money;
    private String nickname;
    private String company;
    private String district;
    private String districtid;

    private String height;

    private String mobile;
    private String openid;
    private String profession;
    private String province;
    private String provinceid;

    private String qq;
    /**
     * Starts as "0"; clear empties it instead of restoring "0".
     */
    private String sex = "0";
    private String signature;
    /**
     * Written by setToken, setUserInfo, clear and clearToken and stored with the record, but
     * getToken does not return it.
     */
    private String token;
    private String unionid;
    private String wechat;
    private String weight;
    /**
     * Starts at 1, and clear resets it to 1 as well.
     */
    private int with_num = 1;
    private String wx_nickname;
    /**
     * clear restores "0" here rather than emptying it.
     */
    private String level_id = "0";
    private String user_level;
    private String is_pay_pwd;
    private String recommendNickname;   //推荐人昵称
    private String levelTitle;  //用户等级名称
    /**
     * clear puts back this "0" as well.
     */
    private String follow_count = "0";//关注数量
    private String recommend_uid;   //推荐人id
    private String bank_id; //银行卡id
    private String bank_number; //银行卡号码
    private String interest;    //兴趣爱好
    private String uid;

    /**
     * Starts as null, but clear sets it and is_relation to "0" rather than to an empty string.
     */
    private String is_special;
    private String is_relation;
    /**
     * This default and the two below are the values clear puts back, so a cleared profile reads
     * phone "1", ID card "-1" and skill "-1".
     */
    private String phoneAuthen = "1";   //手机认证
    private String idCardAuthen = "-1"; //身份证认证
    private String skillAuthen = "-1";  //技能认证
    /**
     * clear restores "0".
     */
    private String credit_num = "0";   //信用度
    private String ping_id;
    /**
     * Copied by setUserInfo but left unchanged by clear.
     */
    private String use_pretty_number_number;
    private String is_safety_set;
    private String create_time;
    /**
     * Neither clear nor setUserInfo touches this field, is_bio, gold_new_user or is_safety_set, so
     * they change only through their setters.
     */
    private String is_new_user = "0";//是否新用户
    private String is_bio;
    private String gold_new_user; //新用户金币
    /**
     * Reset to 0 by clear but not copied by setUserInfo.
     */
    private int behavior_type; //征友目的

    /**
     * hobby_id, hobby_name and the age range below are filled by setUserInfo only when the member
     * has a hobby object; clear empties hobby_id and zeroes the range but leaves hobby_name.
     */
    private String hobby_id;
    private String hobby_name;
    private int age_min;     //交友年龄范围最小
    private int age_max;     //交友年龄范围最大

    //交友页背景url
    private String moments_background;

    /**
     * Reset by clear but not copied by setUserInfo.
     */
    private String felling;

    /**
     * Filled from the member's friend settings when present, and reset to 0 by clear.
     */
    private int isBanStrangeChat;

    /**
     * Blanks the profile and persists it at once. Most strings become empty, while with_num
     * returns to 1; level_id, credit_num, follow_count, is_special and is_relation become "0"; the
     * three authentication fields get their starting values. use_pretty_number_number,
     * is_new_user, is_bio, gold_new_user, is_safety_set and hobby_name are not touched. Afterwards
     * getHeight returns "160" because height is empty.
     */
    public void clear(){
        uid = "";
        token = "";
        nickname = "";
        mobile = "";
        avatar = "";
        wechat = "";
        qq = "";
        sex = "";
        age = "";
        money = "";
        with_num = 1;
        province = "";
        city = "";
        district = "";
        cityid = "";
        provinceid = "";
        districtid = "";
        profession = "";
        height = "";
        weight = "";
        signature = "";
        constellation = "";
        company = "";
        interest = "";
        agent_id = "";
        level_id = "0";
        user_level = "";
        levelTitle = "";
        category = "";
        alipay = "";
        alipay_name = "";
        wx_nickname = "";
        openid = "";
        unionid = "";
        is_pay_pwd = "";
        phoneAuthen = "1";
        idCardAuthen = "-1";
        skillAuthen = "-1";
        credit_num = "0";
        ping_id = "";
        recommendNickname = "";
        recommend_uid = "";
        follow_count = "0";
        bank_id = "";
        bank_number = "";
        is_special = "0";
        is_relation = "0";
        hobby_id = "";
        behavior_type = 0;
        age_min = 0;
        age_max = 0;
        moments_background = "";
        felling = "";
        isBanStrangeChat = 0;
        create_time = "";

        // LitePal updates the rows matching id = 1, or inserts this object if none match, so the
        // profile is kept as that one row.
        saveOrUpdate("id = 1");
    }
    /**
     * Empties only the token field and stores the change the same way as clear; getToken reads
     * UserPrefs instead of this field.
     */
    public void clearToken(){
        token = "";
        saveOrUpdate("id = 1");
    }

    public String getAge() {
        return age;
    }

    public int getAge_max() {
        return age_max;
    }

    public int getAge_min() {
        return age_min;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getAlipay_name() {
        return alipay_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBank_id() {
        return bank_id;
    }

    public String getBank_number() {
        return bank_number;
    }

    public int getBehavior_type() {
        return behavior_type;
    }

    public String getCategory() {
        return category;
    }

    public String getCity() {
        return city;
    }

    public String getCityid() {
        return cityid;
    }

    public String getCompany() {
        return company;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCredit_num() {
        return credit_num;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictid() {
        return districtid;
    }

    public String getFelling() {
        return felling;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public String getGold_new_user() {
        return gold_new_user;
    }

    /**
     * Falls back to "160" when the stored height is null, empty or "0"; e.g. "0" gives "160" and
     * "175" gives "175".
     */
    public String getHeight() {
        if (!TextUtils.isEmpty(height) && !height.equals("0")){
            return height;
        }else return "160";
    }

    public String getHobby_id() {
        return hobby_id;
    }

    public String getHobby_name() {
        return hobby_name;
    }

    public String getIdCardAuthen() {
        return idCardAuthen;
    }

    public String getInterest() {
        return interest;
    }

    public int getIsBanStrangeChat() {
        return isBanStrangeChat;
    }

    public String getIs_bio() {
        return is_bio;
    }

    public String getIs_new_user() {
        return is_new_user;
    }


    public String getIs_pay_pwd() {
        return is_pay_pwd;
    }

    public String getIs_relation() {
        return is_relation;
    }

    public String getIs_safety_set() {
        return is_safety_set;
    }

    public String getIs_special() {
        return is_special;
    }

    public String getLevelTitle() {
        return levelTitle;
    }

    public String getLevel_id() {
        return level_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMoments_background() {
        return moments_background;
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

    public String getPhoneAuthen() {
        return phoneAuthen;
    }

    public String getUse_pretty_number_number() {
        return use_pretty_number_number;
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

    public String getProvinceid() {
        return provinceid;
    }

    public String getQq() {
        return qq;
    }

    public String getRecommendNickname() {
        return recommendNickname;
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

    public String getSkillAuthen() {
        return skillAuthen;
    }

    /**
     * Returns the token held by UserPrefs, not the token field.
     */
    public String getToken() {
        return UserPrefs.getToken();
    }

    public String getUid() {
        return uid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWeight() {
        return weight;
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

    public void setAge_max(int age_max) {
        this.age_max = age_max;
    }

    public void setAge_min(int age_min) {
        this.age_min = age_min;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public void setBank_number(String bank_number) {
        this.bank_number = bank_number;
    }

    public void setBehavior_type(int behavior_type) {
        this.behavior_type = behavior_type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCredit_num(String credit_num) {
        this.credit_num = credit_num;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictid(String districtid) {
        this.districtid = districtid;
    }

    public void setFelling(String felling) {
        this.felling = felling;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    public void setGold_new_user(String gold_new_user) {
        this.gold_new_user = gold_new_user;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHobby_id(String hobby_id) {
        this.hobby_id = hobby_id;
    }

    public void setHobby_name(String hobby_name) {
        this.hobby_name = hobby_name;
    }

    public void setIdCardAuthen(String idCardAuthen) {
        this.idCardAuthen = idCardAuthen;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setIsBanStrangeChat(int isBanStrangeChat) {
        this.isBanStrangeChat = isBanStrangeChat;
    }

    public void setIs_bio(String is_bio) {
        this.is_bio = is_bio;
    }

    public void setIs_new_user(String is_new_user) {
        this.is_new_user = is_new_user;
    }

    public void setIs_pay_pwd(String is_pay_pwd) {
        this.is_pay_pwd = is_pay_pwd;
    }

    public void setIs_relation(String is_relation) {
        this.is_relation = is_relation;
    }

    public void setIs_safety_set(String is_safety_set) {
        this.is_safety_set = is_safety_set;
    }

    public void setIs_special(String is_special) {
        this.is_special = is_special;
    }

    public void setLevelTitle(String levelTitle) {
        this.levelTitle = levelTitle;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMoments_background(String moments_background) {
        this.moments_background = moments_background;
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

    public void setPhoneAuthen(String phoneAuthen) {
        this.phoneAuthen = phoneAuthen;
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

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRecommendNickname(String recommendNickname) {
        this.recommendNickname = recommendNickname;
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

    public void setSkillAuthen(String skillAuthen) {
        this.skillAuthen = skillAuthen;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    /**
     * Copies a member's profile into this object field by field without saving it, so the caller
     * must persist it if it should be stored; memberBean must not be null.
     */
    public void setUserInfo(UserMemberBean memberBean){

        uid = memberBean.getUid();
        // memberBean.getToken() is the inherited method that reads UserPrefs, so this stores the
        // UserPrefs token rather than the member's own token field.
        token = memberBean.getToken();
        nickname = memberBean.getNickname();
        use_pretty_number_number = memberBean.getUse_pretty_number_number();
        mobile = memberBean.getMobile();
        avatar = memberBean.getAvatar();
        wechat = memberBean.getWechat();
        qq = memberBean.getQq();
        sex = memberBean.getSex();
        // A member whose age is null overwrites the "20" default with null.
        age = memberBean.getAge();
        money = memberBean.getMoney();
        with_num = memberBean.getWith_num();
        province = memberBean.getProvince();
        city = memberBean.getCity();
        district = memberBean.getDistrict();
        cityid = memberBean.getCityid();
        provinceid = memberBean.getProvinceid();
        districtid = memberBean.getDistrictid();
        profession = memberBean.getProfession();
        // Goes through the inherited getHeight, so an empty or "0" member height arrives here as
        // "160".
        height = memberBean.getHeight();
        weight = memberBean.getWeight();
        signature = memberBean.getSignature();
        constellation = memberBean.getConstellation();
        company = memberBean.getCompany();
        interest = memberBean.getInterest();
        agent_id = memberBean.getAgent_id();
        level_id = memberBean.getLevel_id();
        user_level = memberBean.getUser_level();
        levelTitle = memberBean.getLevelTitle();
        category = memberBean.getCategory();
        alipay = memberBean.getAlipay();
        alipay_name = memberBean.getAlipay_name();
        wx_nickname = memberBean.getWx_nickname();
        openid = memberBean.getOpenid();
        unionid = memberBean.getUnionid();
        is_pay_pwd = memberBean.getIs_pay_pwd();

        phoneAuthen = memberBean.getPhoneAuthen();
        idCardAuthen = memberBean.getIdCardAuthen();
        skillAuthen = memberBean.getSkillAuthen();
        credit_num = memberBean.getCredit_num();
        ping_id = memberBean.getPing_id();
        recommendNickname = memberBean.getRecommendNickname();
        recommend_uid = memberBean.getRecommend_uid();

        follow_count = memberBean.getFollow_count();
        bank_id = memberBean.getBank_id();
        bank_number = memberBean.getBank_number();

        is_special = memberBean.getIs_special();
        is_relation = memberBean.getIs_relation();

        // Without a hobby object the hobby id, name and age range keep whatever they held before.
        if (memberBean.getHobby()!=null){
            hobby_id = memberBean.getHobby().getHobby_id();
            hobby_name = memberBean.getHobby().getHobby_name();
            age_min = memberBean.getHobby().getAge_min();
            age_max = memberBean.getHobby().getAge_max();
        }

        // Friend settings supply the stranger-chat flag and a first choice of background.
        if (memberBean.getFriend_setting()!=null){
            moments_background = memberBean.getFriend_setting().getBackground_url();
            isBanStrangeChat = memberBean.getFriend_setting().getIs_ban_stranger_chat();
        }
        // The member's own background wins when it is non-empty, and is used even when empty if
        // there are no friend settings; e.g. settings URL "a" with member value "" keeps "a",
        // member value "b" gives "b", and no settings with "" gives "".
        if (!TextUtils.isEmpty(memberBean.getMoments_background()) || memberBean.getFriend_setting() == null) {
            moments_background = memberBean.getMoments_background();
        }
        create_time = memberBean.getCreate_time();
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWith_num(int with_num) {
        this.with_num = with_num;
    }

    public void setWx_nickname(String wx_nickname) {
        this.wx_nickname = wx_nickname;
    }
}
