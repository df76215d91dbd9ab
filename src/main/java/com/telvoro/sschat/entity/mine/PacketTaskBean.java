/*
 * Plain data holder for a packet task: its own id and member_id, a progress string, int status,
 * overdue and friend_num counters, two long time values, and a list of ReceiveListBean entries.
 * Each getter returns exactly what its setter stored, with no checks or conversions.
 */
package com.telvoro.sschat.entity.mine;

import java.util.List;

public class PacketTaskBean {

    private String id;
    private String member_id;
    private String progress;
    private int status;
    /**
     * end_time and hd_time are longs, unlike the int time field of the same name in
     * NewWelfareBean, so values too large for an int still fit here.
     */
    private long end_time;
    private int friend_num;
    private String lucky_coupon_num;
    private long hd_time;
    /**
     * Defaults to 0, like status and friend_num, when no value has been set.
     */
    private int overdue;
    /**
     * May be null when never set; callers that iterate it need their own null check.
     */
    private List<ReceiveListBean> receive_list;

    public long getEnd_time() {
        return end_time;
    }

    public int getFriend_num() {
        return friend_num;
    }

    public long getHd_time() {
        return hd_time;
    }

    public String getId() {
        return id;
    }

    public String getLucky_coupon_num() {
        return lucky_coupon_num;
    }

    public String getMember_id() {
        return member_id;
    }

    public int getOverdue() {
        return overdue;
    }

    public String getProgress() {
        return progress;
    }

    public List<ReceiveListBean> getReceive_list() {
        return receive_list;
    }

    public int getStatus() {
        return status;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setFriend_num(int friend_num) {
        this.friend_num = friend_num;
    }

    public void setHd_time(long hd_time) {
        this.hd_time = hd_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLucky_coupon_num(String lucky_coupon_num) {
        this.lucky_coupon_num = lucky_coupon_num;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setReceive_list(List<ReceiveListBean> receive_list) {
        this.receive_list = receive_list;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One receive_list row holding an avatar, a nickname and a lucky_coupon_num, all kept as
     * strings.
     */
    public static class ReceiveListBean {

        private String avatar;
        private String nickname;
        private String lucky_coupon_num;

        public String getAvatar() {
            return avatar;
        }

        public String getLucky_coupon_num() {
            return lucky_coupon_num;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setLucky_coupon_num(String lucky_coupon_num) {
            this.lucky_coupon_num = lucky_coupon_num;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
