// Stand-in for the IM chat SDK (com.hyphenate): a chat group kept on this device with its members.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds a group's state on this device: EMGroupManager writes its fields directly, list getters
 * return copies, and the name starts as the group id.
 */
public class EMGroup {
    final String groupId;
    String groupName;
    String owner;
    String announcement = "";
    String description = "";
    boolean memberOnly = true;
    boolean allMemberMuted;
    final List<String> members = new ArrayList<>();
    final List<String> admins = new ArrayList<>();
    final Map<String, Long> muteList = new LinkedHashMap<>();

    EMGroup(String groupId) {
        this.groupId = groupId;
        this.groupName = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }

    public synchronized List<String> getMembers() {
        return new ArrayList<>(members);
    }

    public synchronized int getMemberCount() {
        return members.size();
    }

    public synchronized List<String> getAdminList() {
        return new ArrayList<>(admins);
    }

    public synchronized Map<String, Long> getMuteList() {
        return new LinkedHashMap<>(muteList);
    }

    public String getAnnouncement() {
        return announcement;
    }

    public String getDescription() {
        return description;
    }

    public boolean isMemberOnly() {
        return memberOnly;
    }

    public boolean isAllMemberMuted() {
        return allMemberMuted;
    }
}
