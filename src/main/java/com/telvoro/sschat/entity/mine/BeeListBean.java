/*
 * Combines one InfoBean summary with a list of ListBean records. The getter for direct_number is
 * the only place with logic; every other member just stores and returns its string. Neither class
 * is Serializable or Parcelable.
 */
package com.telvoro.sschat.entity.mine;

import android.text.TextUtils;

import java.util.List;

public class BeeListBean {

    private InfoBean info;
    private List<ListBean> lists;

    public InfoBean getInfo() {
        return info;
    }

    public List<ListBean> getLists() {
        return lists;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setLists(List<ListBean> lists) {
        this.lists = lists;
    }

    /**
     * Holds the summary strings. Only direct_number starts with a default; every other field
     * starts as null.
     */
    public static class InfoBean {

        /**
         * Starts at "0" so a fresh object reports "0" even before any setter is called.
         */
        private String direct_number = "0";
        private String wait_direct_number;
        private String recommend_level;
        private String ye_profit;
        private String type;
        private String desc;
        /**
         * Stored as a String rather than a boolean, so callers must compare text themselves.
         */
        private String is_reach;

        public String getDesc() {
            return desc;
        }

        public String getDirect_number() {
            // Returns "0" when the field is null or empty. For example, after setDirect_number("")
            // or setDirect_number(null) this returns "0", while the field itself still holds the
            // empty or null value, because the setter does not filter it.
            return TextUtils.isEmpty(direct_number) ? "0" : direct_number;
        }

        public String getIs_reach() {
            return is_reach;
        }

        public String getRecommend_level() {
            return recommend_level;
        }

        public String getType() {
            return type;
        }

        /**
         * Has no fallback, unlike getDirect_number, and returns null when nothing was set.
         */
        public String getWait_direct_number() {
            return wait_direct_number;
        }

        public String getYe_profit() {
            return ye_profit;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDirect_number(String direct_number) {
            this.direct_number = direct_number;
        }

        public void setIs_reach(String is_reach) {
            this.is_reach = is_reach;
        }

        public void setRecommend_level(String recommend_level) {
            this.recommend_level = recommend_level;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWait_direct_number(String wait_direct_number) {
            this.wait_direct_number = wait_direct_number;
        }

        public void setYe_profit(String ye_profit) {
            this.ye_profit = ye_profit;
        }
    }

    /**
     * One record of the list, with every field, including the amount and the id, kept as a String.
     */
    public static class ListBean {

        private String title;
        private String confirm_bonus_time;
        private String amount;
        private String id;
        private String member_id;

        public String getAmount() {
            return amount;
        }

        public String getConfirm_bonus_time() {
            return confirm_bonus_time;
        }

        public String getId() {
            return id;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getTitle() {
            return title;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setConfirm_bonus_time(String confirm_bonus_time) {
            this.confirm_bonus_time = confirm_bonus_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
