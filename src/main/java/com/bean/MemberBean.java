/*
 * Holds a member as a JSON library fills it from a search reply, with getters only. Being
 * Serializable, it can travel in intent extras. auth lists the member's verifications as AuthBean.
 */
package com.bean;

import java.io.Serializable;
import java.util.List;

/** A member as member/v1/member/search returns it (transfer screens show the receiver). */
public class MemberBean implements Serializable {
    private String age;
    private List<AuthBean> auth;
    private String avatar;
    private String mobile;
    private String nickname;
    /**
     * This has the same type as the outer member, so recommenders can nest, each level possibly
     * null.
     */
    private MemberBean recommend;
    private String sex;
    private String signature;

    public String getAge() {
        return age;
    }

    public List<AuthBean> getAuth() {
        return auth;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public MemberBean getRecommend() {
        return recommend;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }
}
