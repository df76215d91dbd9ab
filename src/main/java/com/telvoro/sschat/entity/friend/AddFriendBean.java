/*
 * Holds one integer, is_auto_pass, behind a plain getter and setter and nothing else.
 */
package com.telvoro.sschat.entity.friend;

/**
 * 请求加好友返回数据的实体类
 *
 */
public class AddFriendBean {

    private int is_auto_pass;

    public int getIs_auto_pass() {
        return is_auto_pass;
    }

    public void setIs_auto_pass(int is_auto_pass) {
        this.is_auto_pass = is_auto_pass;
    }
}
