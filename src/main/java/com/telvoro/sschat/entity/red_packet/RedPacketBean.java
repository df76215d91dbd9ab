/*
 * Describes one red packet together with a separate receive record held as self_receive_details.
 * Every type here implements Serializable, so the whole object graph can be written with Java
 * serialization. RedPackBean carries the packet fields, a member object and a list of receive
 * records. Each ReceiveDetailsBean carries one receive record and its member, and both member
 * fields use the shared ReceiveMemberBean. All members are plain getters and setters, so nothing
 * is derived and unset fields stay 0 or null.
 */
package com.telvoro.sschat.entity.red_packet;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, here or in the nested classes. The JVM therefore computes one
 * from each class's shape, and adding, removing or retyping a field makes previously written
 * instances fail to deserialize.
 */
public class RedPacketBean implements Serializable{

    private RedPackBean red_pack;
    /**
     * Both top-level fields are null until set. self_receive_details is an independent object, not
     * a reference into red_pack's receive_details list, unless a caller assigns it that way.
     */
    private ReceiveDetailsBean self_receive_details;

    public RedPackBean getRed_pack() {
        return red_pack;
    }

    public ReceiveDetailsBean getSelf_receive_details() {
        return self_receive_details;
    }

    public void setRed_pack(RedPackBean red_pack) {
        this.red_pack = red_pack;
    }

    public void setSelf_receive_details(ReceiveDetailsBean self_receive_details) {
        this.self_receive_details = self_receive_details;
    }

    /**
     * Nested types must themselves be Serializable because the outer fields hold them. Without
     * this, writing a RedPacketBean with one of them set would throw NotSerializableException.
     */
    public static class ReceiveMemberBean implements Serializable{

        private String id;
        private String nickname;
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    public static class ReceiveDetailsBean implements Serializable{

        private String id;
        private String amount;
        private String actual_amount;
        private String red_pack_id;
        private String receive_member_id;
        /**
         * is_best and receive_time are ints with no checks, while create_time and update_time are
         * strings, so time arrives in two forms within one record.
         */
        private int is_best;
        private int receive_time;
        private String create_time;
        private String update_time;
        /**
         * receive_member is held alongside receive_member_id, and nothing here keeps the two ids
         * consistent.
         */
        private ReceiveMemberBean receive_member;

        public String getActual_amount() {
            return actual_amount;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        public int getIs_best() {
            return is_best;
        }

        public ReceiveMemberBean getReceive_member() {
            return receive_member;
        }

        public String getReceive_member_id() {
            return receive_member_id;
        }

        public int getReceive_time() {
            return receive_time;
        }

        public String getRed_pack_id() {
            return red_pack_id;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setActual_amount(String actual_amount) {
            this.actual_amount = actual_amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_best(int is_best) {
            this.is_best = is_best;
        }

        public void setReceive_member(ReceiveMemberBean receive_member) {
            this.receive_member = receive_member;
        }

        public void setReceive_member_id(String receive_member_id) {
            this.receive_member_id = receive_member_id;
        }

        public void setReceive_time(int receive_time) {
            this.receive_time = receive_time;
        }

        public void setRed_pack_id(String red_pack_id) {
            this.red_pack_id = red_pack_id;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

    }

    public static class RedPackBean implements Serializable{

        private String id;
        private String member_id;
        private String title;
        private int type;
        private String amount;
        private int num;
        /**
         * num and receive_num are stored separately. No code here keeps receive_num within num or
         * matches it to the size of receive_details.
         */
        private int receive_num;
        /**
         * expired_time is a long, unlike the int used in OpenPacketBean's RedPackBean, so copying
         * from here to there can truncate large values.
         */
        private long expired_time;
        /**
         * to_member_id and to_group_id are strings here but ints in MyRedPacketBean.ListBean.
         */
        private String to_member_id;
        private String to_group_id;
        private int currency;
        private String create_time;
        private String update_time;
        /**
         * actual_amount and amount are both strings, kept side by side with no rule linking them.
         * Parse them before doing arithmetic.
         */
        private String actual_amount;
        private ReceiveMemberBean member;
        /**
         * The declared type List is not Serializable, so serialization succeeds only if the list
         * passed to setReceive_details is a serializable implementation such as ArrayList. The
         * getter returns that same list, not a copy.
         */
        private List<ReceiveDetailsBean> receive_details;

        public String getActual_amount() {
            return actual_amount;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getCurrency() {
            return currency;
        }

        public long getExpired_time() {
            return expired_time;
        }

        public String getId() {
            return id;
        }

        public ReceiveMemberBean getMember() {
            return member;
        }

        public String getMember_id() {
            return member_id;
        }

        public int getNum() {
            return num;
        }

        public List<ReceiveDetailsBean> getReceive_details() {
            return receive_details;
        }

        public int getReceive_num() {
            return receive_num;
        }

        public String getTitle() {
            return title;
        }

        public String getTo_group_id() {
            return to_group_id;
        }

        public String getTo_member_id() {
            return to_member_id;
        }

        public int getType() {
            return type;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setActual_amount(String actual_amount) {
            this.actual_amount = actual_amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setCurrency(int currency) {
            this.currency = currency;
        }

        public void setExpired_time(long expired_time) {
            this.expired_time = expired_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMember(ReceiveMemberBean member) {
            this.member = member;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setReceive_details(List<ReceiveDetailsBean> receive_details) {
            this.receive_details = receive_details;
        }

        public void setReceive_num(int receive_num) {
            this.receive_num = receive_num;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTo_group_id(String to_group_id) {
            this.to_group_id = to_group_id;
        }

        public void setTo_member_id(String to_member_id) {
            this.to_member_id = to_member_id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }
}
