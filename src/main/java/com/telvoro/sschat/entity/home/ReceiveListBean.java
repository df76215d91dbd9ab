/*
 * Holds one page of ReceiveDetailBean entries together with paging values and two counts, all as
 * plain get/set pairs.
 */
package com.telvoro.sschat.entity.home;

import java.util.List;

public class ReceiveListBean {
    private List<ReceiveDetailBean> list;
    /**
     * page is a String here, unlike the int page in MakeFriendListBean, so it must be parsed
     * before arithmetic.
     */
    private String page;
    private String per_page;
    /**
     * Both counts are set independently of list.size(), and nothing here keeps them equal.
     */
    private int received_num;
    private int red_envelope_number;

    public List<ReceiveDetailBean> getList() {
        return list;
    }

    public String getPage() {
        return page;
    }

    public String getPer_page() {
        return per_page;
    }

    public int getReceived_num() {
        return received_num;
    }

    public int getRed_envelope_number() {
        return red_envelope_number;
    }

    public void setList(List<ReceiveDetailBean> list) {
        this.list = list;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public void setReceived_num(int received_num) {
        this.received_num = received_num;
    }

    public void setRed_envelope_number(int red_envelope_number) {
        this.red_envelope_number = red_envelope_number;
    }
}
