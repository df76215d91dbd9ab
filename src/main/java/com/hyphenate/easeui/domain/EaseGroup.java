/*
 * Holds one chat group's display data (avatar, name, member id), keyed by groupId, plus a separate
 * serverGroupId and a party flag. Extending LitePalSupport lets LitePal store each instance as a
 * database row, with the fields as columns. Constructors and setters assign values without checks,
 * so any string field may be null.
 */
package com.hyphenate.easeui.domain;

import org.litepal.crud.LitePalSupport;

public class EaseGroup extends LitePalSupport {
    protected String avatar;
    protected String groupId;
    protected String groupName;
    protected String member_id;

    protected boolean isParty;


    protected String serverGroupId;

    /**
     * Sets only groupId; every other string stays null and isParty stays false.
     */
    public EaseGroup(String groupId) {
        this.groupId = groupId;
    }

    /**
     * isParty is not a parameter here, so it stays false until setParty is called.
     */
    public EaseGroup(String serverGroupId, String groupId, String avatar, String groupName, String member_id) {
        this.serverGroupId = serverGroupId;
        this.avatar = avatar;
        this.groupId = groupId;
        this.groupName = groupName;
        this.member_id = member_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getServerGroupId() {
        return serverGroupId;
    }

    public boolean isParty() {
        return isParty;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setParty(boolean party) {
        isParty = party;
    }

    public void setServerGroupId(String serverGroupId) {
        this.serverGroupId = serverGroupId;
    }

    @Override
    public String toString() {
        // Prints only avatar, groupId and groupName; member_id, serverGroupId and isParty are left
        // out.
        return "EaseGroup{" +
                "avatar='" + avatar + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupName='" + groupName + '\'' +
                '}';
    }
}
