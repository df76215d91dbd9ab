/*
 * Holds two rankings and their shared pieces. TodayRankBean and LastRankBean each keep a title and
 * a list of ListBean rows, and the outer bean adds a rule text and an image descriptor borrowed
 * from LGroupIndexBean.BottomImgBean. Only TodayRankBean carries the caller's own rank, value and
 * timing fields. All members are plain accessors, so rows stay in the order the setter received
 * them and nothing sorts them by rank.
 */
package com.telvoro.sschat.c2c.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested ListBean implements Serializable. This outer class and the two rank holders do
 * not, even though java.io.Serializable is imported in this file.
 */
public class RankListBean {

    private TodayRankBean today_rank;
    private LastRankBean last_rank;
    private String rule;
    private LGroupIndexBean.BottomImgBean rank_img;

    public LastRankBean getLast_rank() {
        return last_rank;
    }

    public LGroupIndexBean.BottomImgBean getRank_img() {
        return rank_img;
    }

    public String getRule() {
        return rule;
    }

    public TodayRankBean getToday_rank() {
        return today_rank;
    }

    public void setLast_rank(LastRankBean last_rank) {
        this.last_rank = last_rank;
    }

    public void setRank_img(LGroupIndexBean.BottomImgBean rank_img) {
        this.rank_img = rank_img;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setToday_rank(TodayRankBean today_rank) {
        this.today_rank = today_rank;
    }

    /**
     * Same title-plus-rows shape as TodayRankBean, without the personal and timing fields.
     */
    public static class LastRankBean {

        private String title;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class TodayRankBean {

        private String title;
        /**
         * diff_time and is_count_down are ints that read 0 when unset, while diff_time_msg is
         * separate text. Nothing here derives the message from the number.
         */
        private int diff_time;
        /**
         * my_rank and my_value are text, unlike ListBean.rank, which is an int.
         */
        private String my_rank;
        private String my_value;
        private int is_count_down;
        private String diff_time_msg;
        private List<ListBean> list;

        public int getDiff_time() {
            return diff_time;
        }

        public String getDiff_time_msg() {
            return diff_time_msg;
        }

        public int getIs_count_down() {
            return is_count_down;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getMy_rank() {
            return my_rank;
        }

        public String getMy_value() {
            return my_value;
        }

        public String getTitle() {
            return title;
        }

        public void setDiff_time(int diff_time) {
            this.diff_time = diff_time;
        }

        public void setDiff_time_msg(String diff_time_msg) {
            this.diff_time_msg = diff_time_msg;
        }

        public void setIs_count_down(int is_count_down) {
            this.is_count_down = is_count_down;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setMy_rank(String my_rank) {
            this.my_rank = my_rank;
        }

        public void setMy_value(String my_value) {
            this.my_value = my_value;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Row type used by both the today_rank and last_rank lists, so a change here reshapes both.
     * rank is an int (0 if unset), while value and prize are text.
     */
    public static class ListBean implements Serializable{

        private int rank;
        private String value;
        private String prize;
        private String nickname;
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPrize() {
            return prize;
        }

        public int getRank() {
            return rank;
        }

        public String getValue() {
            return value;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPrize(String prize) {
            this.prize = prize;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
