/*
 * Pairs a current value string with a list of ActiveValueLogBean entries; both may be null until
 * set, and getList returns the stored list itself.
 */
package com.telvoro.sschat.entity.mine;

import java.util.List;

public class ActiveValueLogListBean {

    private String active_value;
    private List<ActiveValueLogBean> list;

    public String getActive_value() {
        return active_value;
    }

    public List<ActiveValueLogBean> getList() {
        return list;
    }

    public void setActive_value(String active_value) {
        this.active_value = active_value;
    }

    public void setList(List<ActiveValueLogBean> list) {
        this.list = list;
    }
}
