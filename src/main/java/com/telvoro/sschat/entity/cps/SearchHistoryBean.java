package com.telvoro.sschat.entity.cps;

import org.litepal.crud.LitePalSupport;

/**
 * 搜索历史
 */
public class SearchHistoryBean extends LitePalSupport {

    private String content;
    private long sysTime;
    private String type;

    /**
     * Stamps the current time in milliseconds and sets type to "1".
     */
    public SearchHistoryBean(String content) {
        this.content = content;
        this.sysTime=System.currentTimeMillis();
        type="1";
    }

    public String getContent() {
        return content;
    }

    public long getSysTime() {
        return sysTime;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Unlike the other constructors, this one leaves type null and takes the timestamp from the
     * caller.
     */
    public SearchHistoryBean(String content, long sysTime) {
        this.content = content;
        this.sysTime = sysTime;
    }

    public SearchHistoryBean(String content, String type) {
        this.content = content;
        this.sysTime = System.currentTimeMillis();
        this.type = type;
    }
}
