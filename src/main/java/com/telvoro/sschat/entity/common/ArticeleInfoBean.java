package com.telvoro.sschat.entity.common;

/**
 * An article of the server's article list (agreements, rules): its title and HTML content.
 */
public class ArticeleInfoBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
