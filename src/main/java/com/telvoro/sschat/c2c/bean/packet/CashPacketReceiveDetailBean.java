/*
 * Holds the receive record of one cash packet: its id and title, two count strings, the member's
 * own receive status and amount, and one ReceiveListBean row per taker. There are no setters, so
 * the values stay as they were filled.
 */
package com.telvoro.sschat.c2c.bean.packet;

import java.io.Serializable;
import java.util.List;

/** Who took a cash packet (cashpacket/v1/cash_packet_receive): the packet, what the member got, and each taker. */
public class CashPacketReceiveDetailBean implements Serializable {
    private String id;
    private String title;
    /**
     * number and receive_number are strings, so a progress figure like 3 of 10 must be parsed
     * before any comparison.
     */
    private String number;
    private String receive_number;
    private int receive_status;
    /**
     * The member's own amount is a string, separate from the per-taker prices below.
     */
    private String receive_price;
    private List<ReceiveListBean> receive_list;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNumber() {
        return number;
    }

    public String getReceive_number() {
        return receive_number;
    }

    public int getReceive_status() {
        return receive_status;
    }

    public String getReceive_price() {
        return receive_price;
    }

    public List<ReceiveListBean> getReceive_list() {
        return receive_list;
    }

    public static class ReceiveListBean implements Serializable {
        private String avatar;
        private String nickname;
        /**
         * Each taker's amount is kept as a string.
         */
        private String price;
        /**
         * The receive time is a raw long, and this class does not fix its unit.
         */
        private long receive_time;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPrice() {
            return price;
        }

        public long getReceive_time() {
            return receive_time;
        }
    }
}
