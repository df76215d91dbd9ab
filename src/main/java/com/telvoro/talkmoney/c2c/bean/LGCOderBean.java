/*
 * Holds one page of card order results: paging counters, a price, a payment figure, a count string
 * and two lists of order entries named list and header. It is Serializable, with plain getters and
 * setters and a toString that prints all eight fields.
 */
package com.telvoro.talkmoney.c2c.bean;

import com.telvoro.sschat.c2c.bean.LGCardOrderBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes both lists, so their elements must be Serializable too
 * or writing fails with NotSerializableException.
 */
public class LGCOderBean implements Serializable {

    private int page;
    private int page_size;
    private int total;
    private int cur_payment;
    /**
     * A float cannot hold most decimal fractions exactly; for example, 0.1 is stored as an
     * approximation.
     */
    private float card_price; // 卡面(价格)
    private String lucky_card_num;
    private List<LGCardOrderBean> list;
    private List<LGCardOrderBean> header;

    public float getCard_price() {
        return card_price;
    }

    public int getCur_payment() {
        return cur_payment;
    }

    public List<LGCardOrderBean> getHeader() {
        return header;
    }

    public List<LGCardOrderBean> getList() {
        return list;
    }

    public String getLucky_card_num() {
        return lucky_card_num;
    }

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getTotal() {
        return total;
    }

    public void setCard_price(float card_price) {
        this.card_price = card_price;
    }

    public void setCur_payment(int cur_payment) {
        this.cur_payment = cur_payment;
    }

    public void setHeader(List<LGCardOrderBean> header) {
        this.header = header;
    }

    public void setList(List<LGCardOrderBean> list) {
        this.list = list;
    }

    public void setLucky_card_num(String lucky_card_num) {
        this.lucky_card_num = lucky_card_num;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // The lists print through their own toString, so the output grows with the number of
        // entries.
        return "LGCOderBean{" +
                "page=" + page +
                ", page_size=" + page_size +
                ", total=" + total +
                ", list=" + list +
                ", header=" + header +
                ", cur_payment=" + cur_payment +
                ", lucky_card_num='" + lucky_card_num + '\'' +
                ", card_price=" + card_price +
                '}';
    }
}
