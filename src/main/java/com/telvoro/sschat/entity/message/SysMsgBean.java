package com.telvoro.sschat.entity.message;

/**
 * One message of the system message list: its name, title, content, cover picture and time
 * (dateline, milliseconds as text).
 */
public class SysMsgBean {
    private String name;
    private String title;
    private String content;
    private String cover;
    private String dateline;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getDateline() {
        return dateline;
    }
}
