/*
 * Holds an add limit, a count already added, an add button label with its int status, and a list
 * of FriendBean entries.
 */
package com.telvoro.sschat.entity.message;

import com.telvoro.sschat.entity.friend.FriendBean;

import java.util.List;

public class GivingFriendingBean {

    private int limit;
    /**
     * The setters store any int, so nothing here keeps add_count at or below limit or rejects
     * negative values.
     */
    private int add_count;
    private String add_btn;
    private int add_btn_status;
    private List<FriendBean> add_list;

    public int getLimit() {
        return limit;
    }

    public int getAdd_count() {
        return add_count;
    }

    public String getAdd_btn() {
        return add_btn;
    }

    public int getAdd_btn_status() {
        return add_btn_status;
    }

    /**
     * Returns the stored list reference itself.
     */
    public List<FriendBean> getAdd_list() {
        return add_list;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setAdd_count(int add_count) {
        this.add_count = add_count;
    }

    public void setAdd_btn(String add_btn) {
        this.add_btn = add_btn;
    }

    public void setAdd_btn_status(int add_btn_status) {
        this.add_btn_status = add_btn_status;
    }

    public void setAdd_list(List<FriendBean> add_list) {
        this.add_list = add_list;
    }


}
