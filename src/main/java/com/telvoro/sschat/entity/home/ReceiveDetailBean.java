/*
 * Holds one receipt record: the receiving member, the amount and actual amount, timing, and the
 * square_red_envelope_id it belongs to. GroupEnvelopBean and ReceiveListBean use it as their list
 * entry type. All fields are plain get/set pairs with no checks.
 */
package com.telvoro.sschat.entity.home;

/**
 * 领取红包详情
 */
public class ReceiveDetailBean {
    /**
     * amount and actual_amount are separate Strings, and nothing here derives one from the other.
     * They can differ, and both must be parsed before any arithmetic.
     */
    private String actual_amount;
    private String amount;
    private String avatar;
    private String create_time;
    private String id;
    /**
     * member_id and receive_member_id are separate ids stored as given, and nothing here relates
     * them.
     */
    private String member_id;
    private String nickname;
    private String receive_member_id;
    /**
     * receive_time is a long while create_time and update_time are Strings, so each needs its own
     * formatting.
     */
    private long receive_time;
    private String square_red_envelope_id;
    private String update_time;

    public String getActual_amount() {
        return actual_amount;
    }

    public String getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReceive_member_id() {
        return receive_member_id;
    }

    public long getReceive_time() {
        return receive_time;
    }

    public String getSquare_red_envelope_id() {
        return square_red_envelope_id;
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

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReceive_member_id(String receive_member_id) {
        this.receive_member_id = receive_member_id;
    }

    public void setReceive_time(long receive_time) {
        this.receive_time = receive_time;
    }

    public void setSquare_red_envelope_id(String square_red_envelope_id) {
        this.square_red_envelope_id = square_red_envelope_id;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
