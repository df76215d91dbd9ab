/*
 * Plain Serializable holder of five String fields with getters, setters and no logic. LGroupBean
 * nests it as join_info, so it is serialized along with that bean.
 */
package com.telvoro.sschat.c2c.bean;

import java.io.Serializable;

public class LGAutoJoinBean implements Serializable {

    private String auto_btn;
    private String auto_desc;
    private String auto_explain;
    private String auto_status;
    /**
     * surplus_card_num is a String, not a number, so any arithmetic on it needs parsing first.
     */
    private String surplus_card_num;

    public String getAuto_btn() {
        return auto_btn;
    }

    public String getAuto_desc() {
        return auto_desc;
    }

    public String getAuto_explain() {
        return auto_explain;
    }

    public String getAuto_status() {
        return auto_status;
    }

    public String getSurplus_card_num() {
        return surplus_card_num;
    }

    public void setAuto_btn(String auto_btn) {
        this.auto_btn = auto_btn;
    }

    public void setAuto_desc(String auto_desc) {
        this.auto_desc = auto_desc;
    }

    public void setAuto_explain(String auto_explain) {
        this.auto_explain = auto_explain;
    }

    public void setAuto_status(String auto_status) {
        this.auto_status = auto_status;
    }

    public void setSurplus_card_num(String surplus_card_num) {
        this.surplus_card_num = surplus_card_num;
    }
}
