/*
 * Wraps a single RedPackBean holding the fields of one packet, read and written through plain
 * getters and setters with no logic. The wrapper's red_pack is null until set.
 */
package com.telvoro.sschat.entity.red_packet;

public class SendRedPacketBean {

    private RedPackBean red_pack;

    public RedPackBean getRed_pack() {
        return red_pack;
    }

    public void setRed_pack(RedPackBean red_pack) {
        this.red_pack = red_pack;
    }

    /**
     * A separate class from the other nested RedPackBean types. It has no receive_num, currency or
     * recipient fields, so code that needs those must use another bean.
     */
    public static class RedPackBean{

        /**
         * amount is kept as text, so any arithmetic or comparison needs parsing by the caller.
         */
        private String amount;
        private String create_time;
        /**
         * expired_time is a long, matching RedPacketBean.RedPackBean but not the int in
         * OpenPacketBean's RedPackBean.
         */
        private long expired_time;
        private String id;
        private String member_id;
        private int num;
        private String title;
        /**
         * type is a bare int code, and nothing here limits which values it may hold.
         */
        private int type;
        private String update_time;

        public String getAmount() {
            return amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public long getExpired_time() {
            return expired_time;
        }

        public String getId() {
            return id;
        }

        public String getMember_id() {
            return member_id;
        }

        public int getNum() {
            return num;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setExpired_time(long expired_time) {
            this.expired_time = expired_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }
}
