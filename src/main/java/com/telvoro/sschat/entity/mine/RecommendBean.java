/*
 * Serializable holder for a nickname and five counts (fans, follows, friends, groups, views), all
 * kept as strings. MineBean uses this type for both its recommend and relation_num_arr fields.
 */
package com.telvoro.sschat.entity.mine;

import java.io.Serializable;

public class RecommendBean implements Serializable {
    /**
     * The counts are strings, so a caller that wants to compare or add them must parse them first.
     */
    private String fans_num;
    private String follow_num;
    private String friend_num;
    private String group_num;
    private String nickname;
    private String view_num;

    public String getFans_num() {
        return fans_num;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public String getFriend_num() {
        return friend_num;
    }

    public String getGroup_num() {
        return group_num;
    }

    public String getNickname() {
        return nickname;
    }

    public String getView_num() {
        return view_num;
    }

    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }

    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
    }

    public void setFriend_num(String friend_num) {
        this.friend_num = friend_num;
    }

    public void setGroup_num(String group_num) {
        this.group_num = group_num;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    @Override
    public String toString() {
        // Prints nickname first and the counts in a different order from their declarations, while
        // still covering all six fields.
        return "RecommendBean{" +
                "nickname='" + nickname + '\'' +
                ", friend_num='" + friend_num + '\'' +
                ", group_num='" + group_num + '\'' +
                ", fans_num='" + fans_num + '\'' +
                ", follow_num='" + follow_num + '\'' +
                ", view_num='" + view_num + '\'' +
                '}';
    }
}
