/*
 * Holds the signed-in user's profile as mostly string fields plus nested beans, and derives
 * ID-card verification from the auth list. getTruename and getIdCardAuthen look only at the first
 * auth entry whose type_info_id is "2", and count it as verified only when both its status and
 * is_bio are "1". setIdCardAuthen writes into every such entry, or appends one, and then passes
 * the whole bean to UserSession to save, so the stored copy matches what the getters will report.
 * getAge raises low ages to "18", and several getters and setters are second names for the same
 * field.
 */
package com.telvoro.sschat.entity.mine;

import com.bean.AuthBean;
import com.telvoro.sschat.entity.user.LevelInfoBean;
import com.telvoro.sschat.singleton.UserSession;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import unnamed.NumberParser;

public class MineBean implements Serializable {

    private String age;
    private String agent_id;
    private String avatar;
    private String city;
    private String company;
    private String constellation;
    private String district;
    private String dynamic_num;
    private String height;
    private String is_pay_pwd;
    private String is_safety_set;
    private String level_id;
    /**
     * Unlike the string fields, with_num is an int, so it reads 0 rather than null when never set.
     */
    private int with_num;
    private String use_pretty_number_number;
    private LevelInfoBean level_info;
    private String mobile;
    private String money;
    private String nickname;
    private String id;
    private String interest;
    private String openid;
    private String ping_id;
    private String profession;
    private String province;
    private String sex;
    private String signature;
    private String wechat;
    private String wx_nickname;
    /**
     * Same type as relation_num_arr further down; the two are separate fields that happen to share
     * RecommendBean.
     */
    private RecommendBean recommend;
    private String recommend_uid;
    private HobbyRepBean hobby_rep;
    /**
     * May be null; the verification getters treat null as not verified, and setIdCardAuthen
     * creates an empty list when it finds null.
     */
    private List<AuthBean> auth;
    private SocialBean social_account;

    /**实名认证*/
    public String getTruename(){
        // Starts as "" so a null list, no type "2" entry or an unverified entry all return an
        // empty string rather than null.
        String bool = "";
        if (getAuth()!=null){
            for (AuthBean authBean : getAuth()){
                // Entries with any other type_info_id are skipped, and the loop keeps searching
                // until it reaches a "2".
                if("2".equals(authBean.getType_info_id())){ //身份证
                    // Logs the matched entry at debug level through Timber before it is checked.
                    Timber.d(authBean.toString());
                    // Both flags must be exactly "1"; for example status "1" with is_bio "0"
                    // leaves the result at "". Calling equals on the literal means a null flag
                    // fails the check instead of throwing.
                    if ("1".equals(authBean.getStatus()) && "1".equals(authBean.getIs_bio())){
                        bool = authBean.getTruename();
                    }
                    // only the first ID card entry counts
                    break;
                }
            }
        }
        return bool;
    }

    /**身份证实名认证*/
    public String getIdCardAuthen(){
        // Returns the string "0" or "1" rather than a boolean; it uses the same rule as
        // getTruename, so "1" here means getTruename returns that same entry's truename.
        String bool = "0";
        if (getAuth()!=null){
            for (AuthBean authBean : getAuth()){
                if("2".equals(authBean.getType_info_id())){ //身份证
                    Timber.d(authBean.toString());
                    if ("1".equals(authBean.getStatus()) && "1".equals(authBean.getIs_bio())){
                        bool = "1";
                    }
                    // only the first ID card entry counts
                    break;
                }
            }
        }
        return bool;
    }

    /**
     * 设置身份证实名认证
     * */
    public void setIdCardAuthen(String is_bio){
        // A missing list is replaced with a new empty one so the update below always has a list to
        // write into.
        List<AuthBean> auth = getAuth() == null?new ArrayList<>():getAuth();
        // The list is stored on the bean before the loop, so an entry appended below goes into the
        // bean's own list and is included when the bean is saved.
        setAuth(auth);
        boolean isOk = false;
        // There is no break here, unlike in the getters, so every type "2" entry is updated and
        // whichever one a getter reaches first holds the new value.
        for (AuthBean authBean : auth){
            if("2".equals(authBean.getType_info_id())){ //身份证
                // The same value goes into both status and is_bio; passing "1" makes
                // getIdCardAuthen return "1", and any other value makes it return "0".
                authBean.setStatus(is_bio);
                authBean.setIs_bio(is_bio);
                isOk = true;
            }
        }
        // A new entry is appended only when the loop found no type "2" entry, so repeated calls do
        // not add duplicates.
        if (!isOk){
            AuthBean bean = new AuthBean();
            bean.setType_info_id("2");
            bean.setStatus(is_bio);
            bean.setIs_bio(is_bio);
            auth.add(bean);
        }
        // Runs last so the saved bean already holds the updated or appended entry.
        UserSession.getInstance().saveMineInfo(this);
    }

    public String getAge() {
        // Ages whose parsed value is below 18 come back as "18"; for example "16" gives "18" and
        // "25" gives "25". The stored field and toString keep the raw value.
        if(NumberParser.parseInt(age)<18){
            return "18";
        }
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

    public String getHeight() {
        return height;
    }

    /**
     * getHobbyRep and getHobby_rep return the same field, and setHobbyRep and setHobby_rep both
     * write it.
     */
    public HobbyRepBean getHobbyRep() {
        return hobby_rep;
    }

    public HobbyRepBean getHobby_rep() {
        return hobby_rep;
    }

    public String getId() {
        return id;
    }

    public String getInterest() {
        return interest;
    }

    /**
     * Returns "0" until a value is set, because of the initializer on the field declaration.
     */
    public String getIs_open_invitation() {
        return is_open_invitation;
    }

    public String getIs_pay_pwd() {
        return is_pay_pwd;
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

    public RecommendBean getRelation_num_arr() {
        return relation_num_arr;
    }

    private RecommendBean relation_num_arr;

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public SocialBean getSocial_account() {
        return social_account;
    }

    /**
     * Returns the same id field as getId.
     */
    public String getUid() {
        return id;
    }

    public String getUse_pretty_number_number() {
        return use_pretty_number_number;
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

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHobbyRep(HobbyRepBean hobby_rep) {
        this.hobby_rep = hobby_rep;
    }

    public void setHobby_rep(HobbyRepBean hobby_rep) {
        this.hobby_rep = hobby_rep;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setIs_open_invitation(String is_open_invitation) {
        this.is_open_invitation = is_open_invitation;
    }

    public void setIs_pay_pwd(String is_pay_pwd) {
        this.is_pay_pwd = is_pay_pwd;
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

    public void setRelation_num_arr(RecommendBean relation_num_arr) {
        this.relation_num_arr = relation_num_arr;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSocial_account(SocialBean social_account) {
        this.social_account = social_account;
    }

    public void setUse_pretty_number_number(String use_pretty_number_number) {
        this.use_pretty_number_number = use_pretty_number_number;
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
     * The initializer makes the default "0" instead of null; where the declaration sits among the
     * methods has no effect.
     */
    private String is_open_invitation="0";

    @Override
    public String toString() {
        // Prints the raw age, not the value getAge would return, and leaves out is_pay_pwd.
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
                ", hobby_rep=" + hobby_rep +
                ", dynamic_num='" + dynamic_num + '\'' +
                ", level_id='" + level_id + '\'' +
                ", with_num=" + with_num +
                ", is_safety_set='" + is_safety_set + '\'' +
                ", recommend=" + recommend +
                ", auth=" + auth +
                ", ping_id='" + ping_id + '\'' +
                ", openid='" + openid + '\'' +
                ", wechat='" + wechat + '\'' +
                ", is_open_invitation='" + is_open_invitation + '\'' +
                ", level_info=" + level_info +
                ", social_account=" + social_account +
                ", relation_num_arr=" + relation_num_arr +
                ", use_pretty_number_number='" + use_pretty_number_number + '\'' +
                '}';
    }

}
