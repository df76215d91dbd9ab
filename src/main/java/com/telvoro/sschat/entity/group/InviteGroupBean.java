/*
 * Holds a group invitation's key and end strings, both stored exactly as given, and is
 * Serializable so it can be written out with Java serialization.
 */
package com.telvoro.sschat.entity.group;

import java.io.Serializable;

public class InviteGroupBean implements Serializable{

    private String key;
    private String end;

    public String getEnd() {
        return end;
    }

    public String getKey() {
        return key;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
