/*
 * Holds the relationship record between a member and a friend: ids, a description, a remark name,
 * several int flags, phone numbers and tags. It is plain data with getters and setters only.
 * FriendInfoBean embeds it as its friend field, so it is serialized along with that bean. Phone
 * numbers appear twice, once as a JSON string and once as a list, and nothing here derives one
 * from the other.
 */
package com.telvoro.sschat.entity.friend;

import java.io.Serializable;
import java.util.List;

/**
 * 请求列表好友bean
 * 
 *
 */
public class FriendReqBean implements Serializable {

    private String id;
    private String member_id;
    private String friend_member_id;
    private String desc;
    private String remark_name;
    /**
     * The is_* fields are raw ints with no constants or checks in this class, so their meaning
     * comes from whoever sets them.
     */
    private int is_ban_her_moment;
    private int is_ban_my_moment;
    private int is_block;
    private int is_friend;
    private int is_star;
    /**
     * The same numbers may also arrive in mobile_arr, and updating one of the two fields does not
     * touch the other.
     */
    private String mobile_arr_json;
    /**
     * Can be null when never set, and the getter hands back the stored list itself.
     */
    private List<String> mobile_arr;
    /**
     * Serialization of this bean reaches every MemberTagBean in the list, so those elements must
     * be serializable as well.
     */
    private List<MemberTagBean> tag;//标签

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public int getIs_ban_her_moment() {
        return is_ban_her_moment;
    }

    public void setIs_ban_her_moment(int is_ban_her_moment) {
        this.is_ban_her_moment = is_ban_her_moment;
    }

    public int getIs_ban_my_moment() {
        return is_ban_my_moment;
    }

    public void setIs_ban_my_moment(int is_ban_my_moment) {
        this.is_ban_my_moment = is_ban_my_moment;
    }

    public int getIs_block() {
        return is_block;
    }

    public void setIs_block(int is_block) {
        this.is_block = is_block;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public int getIs_star() {
        return is_star;
    }

    public void setIs_star(int is_star) {
        this.is_star = is_star;
    }

    public String getMobile_arr_json() {
        return mobile_arr_json;
    }

    public void setMobile_arr_json(String mobile_arr_json) {
        this.mobile_arr_json = mobile_arr_json;
    }

    public List<String> getMobile_arr() {
        return mobile_arr;
    }

    public void setMobile_arr(List<String> mobile_arr) {
        this.mobile_arr = mobile_arr;
    }

    public List<MemberTagBean> getTag() {
        return tag;
    }

    public void setTag(List<MemberTagBean> tag) {
        this.tag = tag;
    }
}
