/*
 * Carries one page of red packet records plus a member's avatar, nickname, id and total amount,
 * all as plain mutable fields behind getters and setters. The outer object holds the page counters
 * and member fields. Each entry of its list is a ListBean with one record's own fields. Nothing is
 * computed or checked: every getter returns exactly what the matching setter last stored, and
 * unset fields read as 0 for numbers and null for strings and the list.
 */
package com.telvoro.sschat.entity.red_packet;

import java.util.List;

public class MyRedPacketBean {

    /**
     * count, page and per_page are stored independently. No code here ties the list size to
     * per_page or checks page against count, so callers must not assume they agree.
     */
    private int count;
    private int page;
    private int per_page;
    private String member_avatar;
    private String member_nickname;
    /**
     * The total is kept as text, so summing or comparing it needs parsing by the caller. A null or
     * non-numeric value fails at that point, not here.
     */
    private String total_amount;
    private String member_id;

    /**
     * getList hands back the stored reference itself, so changes made to the returned list show
     * through this bean. It is null, not empty, until setList is called.
     */
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public int getPage() {
        return page;
    }

    public int getPer_page() {
        return per_page;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public static class ListBean{

        private String amount;
        private String create_time;
        /**
         * expired_time is a long while create_time and update_time are strings, so one record
         * carries time in two forms that need different handling.
         */
        private long expired_time;
        private String id;
        private String member_id;
        private int num;
        private int receive_num;
        private String title;
        /**
         * The recipient ids are ints in this class, whereas RedPacketBean.RedPackBean keeps
         * to_group_id and to_member_id as strings, so values moving between the two need
         * conversion.
         */
        private int to_group_id;
        private int to_member_id;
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

        public int getReceive_num() {
            return receive_num;
        }

        public String getTitle() {
            return title;
        }

        public int getTo_group_id() {
            return to_group_id;
        }

        public int getTo_member_id() {
            return to_member_id;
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

        public void setReceive_num(int receive_num) {
            this.receive_num = receive_num;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTo_group_id(int to_group_id) {
            this.to_group_id = to_group_id;
        }

        public void setTo_member_id(int to_member_id) {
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
