package com.telvoro.sschat.c2c.bean;

import java.io.Serializable;

/** A filter or status tab of the rebate order list (name shown, type sent as the status). */
public class StatusBean implements Serializable {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
