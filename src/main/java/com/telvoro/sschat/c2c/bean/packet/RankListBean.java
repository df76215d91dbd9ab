/*
 * Wraps the ranking as a single list of entries, each holding an avatar, a nickname and a money
 * string.
 */
package com.telvoro.sschat.c2c.bean.packet;

import java.io.Serializable;
import java.util.List;

/** The cash-packet subsidy ranking (cashpacket/v1/ranking_list): members and what they were given. */
public class RankListBean implements Serializable {
    private List<RankingListBean> ranking_list;

    public List<RankingListBean> getRanking_list() {
        return ranking_list;
    }

    public static class RankingListBean implements Serializable {
        private String avatar;
        private String nickname;
        /**
         * money is a string, so comparing or ordering by amount needs parsing first.
         */
        private String money;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMoney() {
            return money;
        }
    }
}
