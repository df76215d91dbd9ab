package com.telvoro.sschat.entity.user;

/**
 * A member's level as the server describes it; the screens show its icon.
 */
public class LevelInfoBean {
    private String icon;

    public String getIcon() {
        return icon;
    }
}
