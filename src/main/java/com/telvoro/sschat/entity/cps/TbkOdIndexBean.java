/*
 * Holder for an order overview: the texts explain, income and income_tips, two StatusBean lists
 * (filter and status), and a list of TbkOrderBean orders, all set and read through plain
 * accessors.
 */
package com.telvoro.sschat.entity.cps;

import com.telvoro.sschat.c2c.bean.StatusBean;

import java.util.List;

/**
 * Unlike TbkBean, neither this class nor TbkOrderBean implements Serializable, so an instance
 * cannot go through Java object serialization.
 */
public class TbkOdIndexBean {

    private String explain;
    /**
     * Kept as a string, so summing incomes means parsing first.
     */
    private String income;
    private String income_tips;
    private List<StatusBean> filter;
    private List<TbkOrderBean> lists;
    private List<StatusBean> status;

    public String getExplain() {
        return explain;
    }

    public List<StatusBean> getFilter() {
        return filter;
    }

    public String getIncome() {
        return income;
    }

    public String getIncome_tips() {
        return income_tips;
    }

    public List<TbkOrderBean> getLists() {
        return lists;
    }

    public List<StatusBean> getStatus() {
        return status;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setFilter(List<StatusBean> filter) {
        this.filter = filter;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setIncome_tips(String income_tips) {
        this.income_tips = income_tips;
    }

    public void setLists(List<TbkOrderBean> lists) {
        this.lists = lists;
    }

    public void setStatus(List<StatusBean> status) {
        this.status = status;
    }

}
