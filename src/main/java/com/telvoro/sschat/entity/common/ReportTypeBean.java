package com.telvoro.sschat.entity.common;

/**
 * One report reason the server offers.
 */
public class ReportTypeBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
