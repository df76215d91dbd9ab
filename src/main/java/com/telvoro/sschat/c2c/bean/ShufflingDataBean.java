package com.telvoro.sschat.c2c.bean;

import java.io.Serializable;

/** A line of the lucky stamps ticker (lucky_stamps/v1/shuffling_data): who won what. */
public class ShufflingDataBean implements Serializable {
    private String avatar;
    private String msg;

    public String getAvatar() {
        return avatar;
    }

    public String getMsg() {
        return msg;
    }
}
