package com.telvoro.sschat.entity.message;

/**
 * A system account shown in the contact list: its name, icon and the conversation it opens.
 */
public class SystemUserBean {
    private String name;
    private int icon;
    private String targetId;

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public String getTargetId() {
        return targetId;
    }
}
