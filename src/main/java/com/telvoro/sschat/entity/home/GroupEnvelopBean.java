/*
 * Holds the state of one group red envelope as plain fields, each with one getter and one setter.
 * No method computes or checks anything, so each value reads back exactly as it was last set. It
 * nests ReceiveDetailBean entries in two lists and holds one DynamicInfoBean, all by reference.
 * Until set, object fields are null and numeric fields are 0.
 */
package com.telvoro.sschat.entity.home;

import java.util.List;

public class GroupEnvelopBean {
    /**
     * The amount is kept as a String while receive_time is a long, so callers must parse the
     * amount before doing arithmetic with it.
     */
    private String receive_amount;
    private long receive_time;
    /**
     * Both lists are stored and returned by reference and never copied, so a caller that changes a
     * list changes this bean. Either list is null until set.
     */
    private List<ReceiveDetailBean> received;
    /**
     * Kept apart from received.size(), as receiving_count is from receiving.size(). Nothing here
     * keeps a count equal to its list's size.
     */
    private int received_count; // 数量
    private List<ReceiveDetailBean> receiving;
    private String receiving_btn;
    private int receiving_count;
    private DynamicInfoBean square_group;
    private String title;

    public String getReceive_amount() {
        return receive_amount;
    }

    public long getReceive_time() {
        return receive_time;
    }

    public List<ReceiveDetailBean> getReceived() {
        return received;
    }

    public int getReceived_count() {
        return received_count;
    }

    public List<ReceiveDetailBean> getReceiving() {
        return receiving;
    }

    public String getReceiving_btn() {
        return receiving_btn;
    }

    public int getReceiving_count() {
        return receiving_count;
    }

    public DynamicInfoBean getSquare_group() {
        return square_group;
    }

    public String getTitle() {
        return title;
    }

    public void setReceive_amount(String receive_amount) {
        this.receive_amount = receive_amount;
    }

    public void setReceive_time(long receive_time) {
        this.receive_time = receive_time;
    }

    public void setReceived(List<ReceiveDetailBean> received) {
        this.received = received;
    }

    public void setReceived_count(int received_count) {
        this.received_count = received_count;
    }

    public void setReceiving(List<ReceiveDetailBean> receiving) {
        this.receiving = receiving;
    }

    public void setReceiving_btn(String receiving_btn) {
        this.receiving_btn = receiving_btn;
    }

    public void setReceiving_count(int receiving_count) {
        this.receiving_count = receiving_count;
    }

    public void setSquare_group(DynamicInfoBean square_group) {
        this.square_group = square_group;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
