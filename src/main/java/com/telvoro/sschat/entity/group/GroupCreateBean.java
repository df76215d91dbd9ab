/*
 * Carries the result of creating a group in two separate id fields, group_id and groupid; each is
 * set on its own and nothing here copies one into the other.
 */
package com.telvoro.sschat.entity.group;

public class GroupCreateBean {

    private String group_id;
    private String groupid;

    public String getGroup_id() {
        return group_id;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }
}
