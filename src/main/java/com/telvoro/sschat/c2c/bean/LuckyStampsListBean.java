/*
 * Carries one page of lucky stamps as a rule string and a list of DataBean entries. Each entry has
 * an id, an int type, a name, a description and a participation value, all read-only here.
 */
package com.telvoro.sschat.c2c.bean;

import java.io.Serializable;
import java.util.List;

/** One page of lucky stamps (lucky_stamps/v1/list): the rule text and the stamps on offer. */
public class LuckyStampsListBean implements Serializable {
    private String rule;
    private List<DataBean> data;

    public String getRule() {
        return rule;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        /**
         * type is a raw int code whose values are not defined here.
         */
        private int type;
        private String name;
        private String desc;
        /**
         * part_in is a string, so numeric use needs parsing.
         */
        private String part_in;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getPart_in() {
            return part_in;
        }
    }
}
