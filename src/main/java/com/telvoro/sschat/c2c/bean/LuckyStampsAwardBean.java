/*
 * Holds three int fields (type, get, is_max) and three text fields, each read and written through
 * its own accessor with no checks and no derived values. Ints left unset read 0, and strings left
 * unset read null.
 */
package com.telvoro.sschat.c2c.bean;

public class LuckyStampsAwardBean {

    private int type;
    /**
     * get is an ordinary field here; its getter is named getGet to follow the get-prefix pattern
     * of the other accessors.
     */
    private int get;
    private String join_title;
    private String end_title;
    private int is_max;
    private String join_btn;

    public String getEnd_title() {
        return end_title;
    }

    public int getGet() {
        return get;
    }

    public int getIs_max() {
        return is_max;
    }

    public String getJoin_btn() {
        return join_btn;
    }

    public String getJoin_title() {
        return join_title;
    }

    public int getType() {
        return type;
    }

    public void setEnd_title(String end_title) {
        this.end_title = end_title;
    }

    public void setGet(int get) {
        this.get = get;
    }

    public void setIs_max(int is_max) {
        this.is_max = is_max;
    }

    public void setJoin_btn(String join_btn) {
        this.join_btn = join_btn;
    }

    public void setJoin_title(String join_title) {
        this.join_title = join_title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
