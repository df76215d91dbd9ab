/*
 * Holds one cash packet index payload as plain mutable fields: top-level money and titles, a
 * server timestamp, one nearby packet, one ad entry, and lists of rankings, messages and lucky
 * groups. The three nested static classes give the shape of the list entries and of the single
 * nested objects, and the outer class reaches them only through its own fields. Nothing is
 * computed or checked, and each getter returns exactly what the matching setter last stored, so
 * there is no shared state and no required call order.
 */
package com.telvoro.sschat.c2c.bean.packet;

import com.telvoro.sschat.c2c.bean.LGroupBean;

import java.util.List;

public class CashPacketIndexBean {

    /**
     * Amounts are kept as text, not numbers, so any arithmetic or comparison needs the caller to
     * parse them first; a null or unparseable value is not caught here.
     */
    private String money;
    private String ranking_title;
    /**
     * Top-level timestamp stored as a long that reads 0 until set; NearbyPacketBean carries its
     * own separate server_time, and nothing here keeps the two in step.
     */
    private long server_time;
    /**
     * Despite the list-style name this holds a single RankingListBean, so it shares the entry
     * shape used by ranking_list.
     */
    private RankingListBean ad_list;
    private NearbyPacketBean nearby_packet;
    private String lucky_group_title;
    private String lucky_group_subtitle;
    /**
     * The three lists start as null, not empty, until a setter runs, so readers must check for
     * null before iterating.
     */
    private List<RankingListBean> ranking_list;
    private List<MessageListBean> message_list;
    private List<LGroupBean> lucky_group_list;

    public String getMoney() {
        return money;
    }

    public String getRanking_title() {
        return ranking_title;
    }

    public long getServer_time() {
        return server_time;
    }

    public RankingListBean getAd_list() {
        return ad_list;
    }

    public NearbyPacketBean getNearby_packet() {
        return nearby_packet;
    }

    public String getLucky_group_title() {
        return lucky_group_title;
    }

    public String getLucky_group_subtitle() {
        return lucky_group_subtitle;
    }

    public List<RankingListBean> getRanking_list() {
        return ranking_list;
    }

    public List<MessageListBean> getMessage_list() {
        return message_list;
    }

    public List<LGroupBean> getLucky_group_list() {
        return lucky_group_list;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setRanking_title(String ranking_title) {
        this.ranking_title = ranking_title;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setAd_list(RankingListBean ad_list) {
        this.ad_list = ad_list;
    }

    public void setNearby_packet(NearbyPacketBean nearby_packet) {
        this.nearby_packet = nearby_packet;
    }

    public void setLucky_group_title(String lucky_group_title) {
        this.lucky_group_title = lucky_group_title;
    }

    public void setLucky_group_subtitle(String lucky_group_subtitle) {
        this.lucky_group_subtitle = lucky_group_subtitle;
    }

    /**
     * The given list is stored by reference without a copy, so later changes to the caller's list
     * show through getRanking_list, and the reverse.
     */
    public void setRanking_list(List<RankingListBean> ranking_list) {
        this.ranking_list = ranking_list;
    }

    public void setMessage_list(List<MessageListBean> message_list) {
        this.message_list = message_list;
    }

    public void setLucky_group_list(List<LGroupBean> lucky_group_list) {
        this.lucky_group_list = lucky_group_list;
    }

    /**
     * Describes the single nearby packet: a text id, an int status that is neither named nor
     * range-checked here, and two long timestamps that read 0 until set.
     */
    public static class NearbyPacketBean {

        private long start_time;
        private String id;
        private int status;
        private long server_time;

        public long getStart_time() {
            return start_time;
        }

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public long getServer_time() {
            return server_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setServer_time(long server_time) {
            this.server_time = server_time;
        }
    }


    /**
     * Entry shape of message_list; price is text like the outer money field, while receive_time is
     * a long that reads 0 until set.
     */
    public static class MessageListBean {

        private String nickname;
        private String avatar;
        private String price;
        private String packet_id;
        private long receive_time;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPrice() {
            return price;
        }

        public String getPacket_id() {
            return packet_id;
        }

        public long getReceive_time() {
            return receive_time;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPacket_id(String packet_id) {
            this.packet_id = packet_id;
        }

        public void setReceive_time(long receive_time) {
            this.receive_time = receive_time;
        }
    }

    /**
     * Entry shape shared by ranking_list and ad_list; type is an int that reads 0 until set and is
     * not interpreted here, so any meaning of its values lives with the callers.
     */
    public static class RankingListBean {

        private int type;
        private String nickname;
        private String avatar;
        private String money;
        private String img_url;
        private String href;

        public int getType() {
            return type;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMoney() {
            return money;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getHref() {
            return href;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }

}
