/*
 * Holds two summary strings, total and week, and a list of ListBean entries, each with an int id,
 * a level name, a nickname, an avatar and two date strings. Everything is a plain getter or
 * setter, and getList returns the stored list itself.
 */
package com.telvoro.sschat.entity.mine;

import java.util.List;

public class DirectAgentBean {

    /**
     * Both summary figures are Strings and are never derived from the list, so they can disagree
     * with its size.
     */
    private String total;
    private String week;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    public String getWeek() {
        return week;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * One list entry. Its id is an int, unlike the String ids in other beans of this package, so
     * it reads 0 when unset.
     */
    public static class ListBean {

        /**
         * Kept alongside dateline as a separate string; this class does not derive one from the
         * other.
         */
        private String dateline_des;
        private int id;
        private String agent_level_name;
        private String nickname;
        private String avatar;
        private String dateline;

        public String getAgent_level_name() {
            return agent_level_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDateline() {
            return dateline;
        }

        public String getDateline_des() {
            return dateline_des;
        }

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAgent_level_name(String agent_level_name) {
            this.agent_level_name = agent_level_name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public void setDateline_des(String dateline_des) {
            this.dateline_des = dateline_des;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
