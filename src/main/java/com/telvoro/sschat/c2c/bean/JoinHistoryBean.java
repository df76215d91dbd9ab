/*
 * Holds one deserialized join history: a title for the record type, a pair of in and out totals,
 * and one ListBean per draw entry. No class here has setters, so nothing in this code changes the
 * values once they are filled.
 */
package com.telvoro.sschat.c2c.bean;

import java.io.Serializable;
import java.util.List;

/** A member's lucky stamps record (lucky_stamps/v1/join_history): totals in and out, the unit, and each draw joined. */
public class JoinHistoryBean implements Serializable {
    private String type_title;
    /**
     * Both totals are strings, not numbers, so any sum or comparison needs parsing first.
     */
    private CountMapBean countMap;
    private List<ListBean> list;

    public String getType_title() {
        return type_title;
    }

    public CountMapBean getCountMap() {
        return countMap;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * In and out totals are kept as the raw strings sent, for the caller to show or parse.
     */
    public static class CountMapBean implements Serializable {
        private String in;
        private String out;

        public String getIn() {
            return in;
        }

        public String getOut() {
            return out;
        }
    }

    public static class ListBean implements Serializable {
        private String lucky_stamps_id;
        private String name;
        private String create_time;
        /**
         * status and is_received are plain int codes, and their meanings are not defined in this
         * class.
         */
        private int status;
        private int is_received;
        /**
         * The award is kept as text exactly as received.
         */
        private String award;

        public String getLucky_stamps_id() {
            return lucky_stamps_id;
        }

        public String getName() {
            return name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getStatus() {
            return status;
        }

        public int getIs_received() {
            return is_received;
        }

        public String getAward() {
            return award;
        }
    }
}
