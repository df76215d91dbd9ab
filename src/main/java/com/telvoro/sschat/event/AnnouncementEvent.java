/*
 * Mutable holder for a cement string, a group id and an int type. The constructor sets all three
 * together, and the setters can replace any of them later.
 */
package com.telvoro.sschat.event;

//群组修改公告
public class AnnouncementEvent {

    private String cement;
    private String groupId;
    /**
     * No range is checked here, so whatever int the caller passes is stored as is.
     */
    private int type;

    public AnnouncementEvent(String cement,String groupId,int type) {
        this.cement = cement;
        this.groupId = groupId;
        this.type = type;
    }

    public String getCement() {
        return cement;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getType() {
        return type;
    }

    public void setCement(String cement) {
        this.cement = cement;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
