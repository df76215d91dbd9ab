/*
 * Extends the stored user profile with the auth list, friend settings and hobby details that
 * UserInfoBean.setUserInfo reads when copying a member into the profile.
 */
package com.telvoro.sschat.user.bean;

import com.bean.AuthBean;
import com.telvoro.sschat.entity.friend.FriendSettingRepBean;
import com.telvoro.sschat.entity.mine.HobbyRepBean;

import java.util.List;

public class UserMemberBean extends UserInfoBean {

    private List<AuthBean> auth;

    private FriendSettingRepBean friend_setting_rep;
    private HobbyRepBean hobby;

    public List<AuthBean> getAuth() {
        return auth;
    }

    /**
     * Returns the friend_setting_rep field; setUserInfo takes the background URL and stranger-chat
     * flag from it when it is non-null.
     */
    public FriendSettingRepBean getFriend_setting() {
        return friend_setting_rep;
    }

    public HobbyRepBean getHobby() {
        return hobby;
    }

    public void setAuth(List<AuthBean> auth) {
        this.auth = auth;
    }

    public void setFriend_setting(FriendSettingRepBean friend_setting) {
        this.friend_setting_rep = friend_setting;
    }

    public void setHobby(HobbyRepBean hobby) {
        this.hobby = hobby;
    }
}
