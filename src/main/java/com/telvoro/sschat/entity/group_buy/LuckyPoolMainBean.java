/*
 * Groups a pool response: two values of the same type, member_info and platform_info, plus a
 * nested PoolInfoBean with the pool's list, text, counters and status. Every member is a plain
 * field accessor with no validation, so unset references are null and unset int fields are 0. Only
 * the nested PoolInfoBean implements Serializable; the outer class does not.
 */
package com.telvoro.sschat.entity.group_buy;

import java.io.Serializable;
import java.util.List;

public class LuckyPoolMainBean {

    private BottleInfoBean member_info;
    private BottleInfoBean platform_info;
    private PoolInfoBean pool_info;

    public BottleInfoBean getMember_info() {
        return member_info;
    }

    public BottleInfoBean getPlatform_info() {
        return platform_info;
    }

    public PoolInfoBean getPool_info() {
        return pool_info;
    }

    public void setMember_info(BottleInfoBean member_info) {
        this.member_info = member_info;
    }

    public void setPlatform_info(BottleInfoBean platform_info) {
        this.platform_info = platform_info;
    }

    public void setPool_info(PoolInfoBean pool_info) {
        this.pool_info = pool_info;
    }

    /**
     * Java serialization of this class also serializes bottle_list and rank_details, so their
     * element types and list implementations must be serializable for writeObject to succeed.
     */
    public static class PoolInfoBean implements Serializable {

        private List<AwardBean> bottle_list;
        private String content;
        /**
         * Held as int, so a missing value reads as 0 and cannot be told apart from an explicit
         * zero.
         */
        private int diff_time;
        /**
         * Kept as a String while diff_time and pool_status are int; code that reads it as a number
         * must parse it itself.
         */
        private String pool_coupon_num;
        private String pool_id;
        private int pool_status;
        private List<String> rank_details;
        private String rule;

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * bean.
         */
        public List<AwardBean> getBottle_list() {
            return bottle_list;
        }

        public String getContent() {
            return content;
        }

        public int getDiff_time() {
            return diff_time;
        }

        public String getPool_coupon_num() {
            return pool_coupon_num;
        }

        public String getPool_id() {
            return pool_id;
        }

        public int getPool_status() {
            return pool_status;
        }

        public List<String> getRank_details() {
            return rank_details;
        }

        public String getRule() {
            return rule;
        }

        public void setBottle_list(List<AwardBean> bottle_list) {
            this.bottle_list = bottle_list;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDiff_time(int diff_time) {
            this.diff_time = diff_time;
        }

        public void setPool_coupon_num(String pool_coupon_num) {
            this.pool_coupon_num = pool_coupon_num;
        }

        public void setPool_id(String pool_id) {
            this.pool_id = pool_id;
        }

        public void setPool_status(int pool_status) {
            this.pool_status = pool_status;
        }

        public void setRank_details(List<String> rank_details) {
            this.rank_details = rank_details;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }
    }
}
