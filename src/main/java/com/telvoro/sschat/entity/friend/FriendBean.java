/*
 * Models a person on the friend list or in a friend request, and adds display logic on top of
 * plain getters and setters. A nested FriendMemberBean, when present, takes priority over the
 * bean's own avatar and, when no remark or alias is set, over its own nickname. getShowName
 * chooses the visible name, and setFirstLetter() derives an index letter from that name, so any
 * name field should be set before it is called. Identity in equals and hashCode rests on
 * friend_member_id, or on member_id when that is empty, so sets and list lookups match by that id
 * alone.
 */
package com.telvoro.sschat.entity.friend;

import android.text.TextUtils;

import com.AppContext;

import java.io.Serializable;
import java.util.Objects;
import java.util.regex.Pattern;

import unnamed.PinyinUtil;

/**
 * 好友列表/好友申请 好友信息实体类
 * 
 *
 */
public class FriendBean implements Serializable {

    private String id;//好友表id
    private String member_id;
    private String friend_member_id;
    private int setting;
    private String remark_name;
    private String alias;
    private String general_name;
    private String nickname;
    private String avatar;
    private long create_time;
    /**
     * When non-null, getAvatar and getShowName read from this object instead of the flat avatar
     * and nickname fields.
     */
    private FriendMemberBean friend_member;
    private boolean isDelete;
    private boolean isSelected;
    private boolean selectedCanEdit;

    private boolean isGroupOwner;// 是否是群主
    private int is_admin;// 是否是群管理员1是 0不是

    private String behavior_type_text;
    private String hobby_name; // 爱好
    private int age; // 年龄
    private int sex; // 性别
    private int is_new;//新朋友
    private int friend_is_online; //是否在线

    /**
     * Stays null until one of the two setFirstLetter methods runs, and toString does not print it.
     */
    private String firstLetter;
    private String mobile;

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

    public String getFriend_member_id() {
        return friend_member_id;
    }

    public void setFriend_member_id(String friend_member_id) {
        this.friend_member_id = friend_member_id;
    }

    public int getSetting() {
        return setting;
    }

    public void setSetting(int setting) {
        this.setting = setting;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getGeneral_name() {
        return general_name;
    }

    public void setGeneral_name(String general_name) {
        this.general_name = general_name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Any non-null friend_member wins, even if its avatar is empty, so a value given to setAvatar
     * is only returned while friend_member is null.
     */
    public String getAvatar() {
        if (friend_member != null)
            return friend_member.getAvatar();
        else
            return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public FriendMemberBean getFriend_member() {
        return friend_member;
    }

    public void setFriend_member(FriendMemberBean friend_member) {
        this.friend_member = friend_member;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public boolean isGroupOwner() {
        return isGroupOwner;
    }

    public void setGroupOwner(boolean groupOwner) {
        isGroupOwner = groupOwner;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getBehavior_type_text() {
        return behavior_type_text;
    }

    public void setBehavior_type_text(String behavior_type_text) {
        this.behavior_type_text = behavior_type_text;
    }

    public String getHobby_name() {
        return hobby_name;
    }

    public void setHobby_name(String hobby_name) {
        this.hobby_name = hobby_name;
    }

    /**
     * Clamps only on read: the stored field keeps the raw value, so toString can print 15 while
     * this returns 18, and an unset field (0) also reads as 18.
     */
    public int getAge() {
        //小于18岁时显示为18岁
        return Math.max(age, 18);
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getFriend_is_online() {
        return friend_is_online;
    }

    public void setFriend_is_online(int friend_is_online) {
        this.friend_is_online = friend_is_online;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    /**
     * True only for exactly 1, so any other stored value, such as 2, counts as not a manager.
     */
    public boolean isGroupManager() {
        return is_admin == 1;
    }

    /**
     * Writes only 1 or 0, which keeps the field in the form isGroupManager checks.
     */
    public void setGroupManager(boolean isManager){
        if (isManager) is_admin = 1;
        else is_admin = 0;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isSelectedCanEdit() {
        return selectedCanEdit;
    }

    public void setSelectedCanEdit(boolean selectedCanEdit) {
        this.selectedCanEdit = selectedCanEdit;
    }

    /**
     * Priority order: non-empty remark_name, then non-empty alias, then the nested member's
     * nickname, then this bean's nickname, and finally "".
     */
    public String getShowName() {
        if (!TextUtils.isEmpty(remark_name)) return remark_name;
        else if (!TextUtils.isEmpty(alias)) return alias;
        else {
            // This returns whatever the nested member holds, even null or empty, and this bean's
            // own nickname is not consulted once friend_member is set.
            if (friend_member != null) return friend_member.getNickname();
            if (!TextUtils.isEmpty(nickname)) return nickname;
            return "";
        }
    }

    /**
     * Recomputes firstLetter from the current show name, so call it again after changing
     * remark_name, alias or the nickname, or the index letter goes stale.
     */
    public void setFirstLetter() {
        String pinyin = PinyinUtil.toPinyin(AppContext.getContext(), getShowName());
        // Keeps only the first character of the converted text, so "zhang" becomes "z".
        if (pinyin.length() > 1) pinyin = pinyin.substring(0, 1);
        // The pattern must match the whole string, so one ASCII letter becomes uppercase ("z"
        // gives "Z"), while a digit, a symbol or an empty result (show name "") gives "#".
        firstLetter = Pattern.compile("[a-zA-Z]").matcher(pinyin).matches() ? pinyin.toUpperCase() : "#";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof FriendBean))
            return false;
        FriendBean friendBean = (FriendBean) obj;
        // The key is chosen from this object's fields: if this.friend_member_id is non-empty only
        // friend_member_id is compared, otherwise member_id, so two beans with friend_member_id
        // "7" are equal even when every other field differs.
        return !TextUtils.isEmpty(friend_member_id)? friend_member_id.equals(friendBean.friend_member_id): member_id.equals(friendBean.member_id);
    }

    @Override
    public int hashCode() {
        // Hashes the same key that equals compares, so equal beans land in the same hash bucket.
        return !TextUtils.isEmpty(friend_member_id)? Objects.hash(friend_member_id): Objects.hash(member_id);
    }

    /**
     * Prints the raw fields: age shows the stored value and not the clamped getAge, and avatar
     * shows the flat field and not friend_member's.
     */
    @Override
    public String toString() {
        return "FriendBean{" +
                "id='" + id + '\'' +
                ", member_id='" + member_id + '\'' +
                ", friend_member_id='" + friend_member_id + '\'' +
                ", setting=" + setting +
                ", remark_name='" + remark_name + '\'' +
                ", alias='" + alias + '\'' +
                ", general_name='" + general_name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", create_time=" + create_time +
                ", friend_member=" + friend_member +
                ", isDelete=" + isDelete +
                ", isSelected=" + isSelected +
                ", selectedCanEdit=" + selectedCanEdit +
                ", isGroupOwner=" + isGroupOwner +
                ", is_admin=" + is_admin +
                ", behavior_type_text='" + behavior_type_text + '\'' +
                ", hobby_name='" + hobby_name + '\'' +
                ", age=" + age +
                ", sex=" + sex +
                ", is_new=" + is_new +
                ", friend_is_online=" + friend_is_online +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
