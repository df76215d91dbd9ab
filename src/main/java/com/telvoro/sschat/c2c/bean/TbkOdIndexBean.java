/*
 * Groups two income strings and an explain string with three lists: status and filter hold
 * StatusBean entries and lists holds TbkOrderBean records. It is a plain mutable holder with no
 * logic; unlike TbkGoodsBean it is not Serializable, and without a toString, printing it shows
 * only the class name and hash.
 */
package com.telvoro.sschat.c2c.bean;

import java.util.List;

public class TbkOdIndexBean {

    private String income_tips;
    private String income;
    private String explain;
    /**
     * status and filter share an element type but are separate lists; setting one never changes
     * the other.
     */
    private List<StatusBean> status;
    private List<TbkOrderBean> lists;
    private List<StatusBean> filter;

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
