/*
 * Holds a login result: whether the account already exists, the member profile and the session
 * token, as plain fields with getters and setters and no logic of its own.
 */
package com.telvoro.talkmoney.user.bean;

public class LoginBean {

    private boolean is_exist;

    private UserMemberBean member;

    private String token;

    public UserMemberBean getMember() {
        return member;
    }

    public String getToken() {
        return token;
    }

    public boolean isIs_exist() {
        return is_exist;
    }

    public void setIs_exist(boolean is_exist) {
        this.is_exist = is_exist;
    }

    public void setMember(UserMemberBean member) {
        this.member = member;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
