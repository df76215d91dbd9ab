/*
 * Wraps a single list of DataBean records in a data field. Each record holds an id, an owner id, a
 * long date, type codes, three time strings, an int value, a description and an asset type with
 * its name. There is no logic; the getters return the stored list and values as they are.
 */
package com.telvoro.sschat.entity.mine;

import java.util.List;

public class DrawLogBean {

    /**
     * May be null until setData is called, and getData returns the same list object, so callers
     * share it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Shares most fields with DailyIndexBean.Award20Bean, but keeps value as an int, adds
     * assets_type_name, and has no avatar or nickname.
     */
    public static class DataBean {

        private String id;
        private String member_id;
        /**
         * A primitive long that reads 0 when unset, while the time fields below are Strings that
         * read null.
         */
        private long date;
        private int type;
        private String create_time;
        private String update_time;
        private String delete_time;
        /**
         * A primitive int, so an unset value reads 0 and cannot be told apart from a real zero.
         */
        private int value;
        private String desc;
        /**
         * Pairs the int code with assets_type_name; the class never checks that the name matches
         * the code.
         */
        private int assets_type;
        private String assets_type_name;

        public int getAssets_type() {
            return assets_type;
        }

        public String getAssets_type_name() {
            return assets_type_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public long getDate() {
            return date;
        }

        public String getDelete_time() {
            return delete_time;
        }

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public String getMember_id() {
            return member_id;
        }

        public int getType() {
            return type;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public int getValue() {
            return value;
        }

        public void setAssets_type(int assets_type) {
            this.assets_type = assets_type;
        }

        public void setAssets_type_name(String assets_type_name) {
            this.assets_type_name = assets_type_name;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public void setDelete_time(String delete_time) {
            this.delete_time = delete_time;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
