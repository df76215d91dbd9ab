/*
 * Holds one row shown in the coupon pool lists and rankings: who the member is, when and by how
 * much something changed, and their rank. Only getters exist, so a row's values are not changed
 * through this class; being Serializable lets a whole row go through Java serialization.
 */
package com.telvoro.sschat.entity.pool;

import java.io.Serializable;

/** A row of the lucky coupon pool lists and rankings. */
public class CouponListBean implements Serializable {
    private String add_time;
    private String avatar;
    private String change_desc;
    private String change_money;
    private String mobile;
    private String nickname;
    private String pool_coupon;
    /**
     * rank is the only numeric field; all the others, money amounts included, are kept as text.
     */
    private int rank;
    private String recommend_level;

    public String getAdd_time() {
        return add_time;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getChange_desc() {
        return change_desc;
    }

    public String getChange_money() {
        return change_money;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPool_coupon() {
        return pool_coupon;
    }

    public int getRank() {
        return rank;
    }

    public String getRecommend_level() {
        return recommend_level;
    }
}
