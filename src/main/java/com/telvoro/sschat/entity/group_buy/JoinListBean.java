/*
 * Pairs a member's GroupMemberInfoBean with a list of GroupListBean entries. Both fields stay null
 * until set, and the class does not implement Serializable even though GroupMemberInfoBean does.
 */
package com.telvoro.sschat.entity.group_buy;

import java.util.List;

public class JoinListBean {

    private GroupMemberInfoBean member_info;
    private List<GroupListBean> lists;

    public GroupMemberInfoBean getMember_info() {
        return member_info;
    }

    public void setMember_info(GroupMemberInfoBean member_info) {
        this.member_info = member_info;
    }

    public List<GroupListBean> getLists() {
        return lists;
    }

    public void setLists(List<GroupListBean> lists) {
        this.lists = lists;
    }
}
