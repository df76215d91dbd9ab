/*
 * Holds several revenue and balance figures as strings, plus explain and result texts and a list
 * of BonusListBean records, each with a datetime, a table string and a price. Only getters and
 * setters are present, so no figure is derived from another; used and frozen amounts are not
 * checked against the total.
 */
package com.telvoro.sschat.entity.mine;

import java.util.List;

public class GamesBean {

    /**
     * All money figures are Strings, so any arithmetic on them needs parsing by the caller, which
     * must handle null and non-numeric text.
     */
    private String freeze_revenue;
    private String total_revenue;
    private String explain;
    private String result;
    private String game_money;
    private String used_revenue;
    /**
     * Returned as the stored list itself, and null until set.
     */
    private List<BonusListBean> bonus_list;

    public List<BonusListBean> getBonus_list() {
        return bonus_list;
    }

    public String getExplain() {
        return explain;
    }

    public String getFreeze_revenue() {
        return freeze_revenue;
    }

    public String getGame_money() {
        return game_money;
    }

    public String getResult() {
        return result;
    }

    public String getTotal_revenue() {
        return total_revenue;
    }

    public String getUsed_revenue() {
        return used_revenue;
    }

    public void setBonus_list(List<BonusListBean> bonus_list) {
        this.bonus_list = bonus_list;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setFreeze_revenue(String freeze_revenue) {
        this.freeze_revenue = freeze_revenue;
    }

    public void setGame_money(String game_money) {
        this.game_money = game_money;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTotal_revenue(String total_revenue) {
        this.total_revenue = total_revenue;
    }

    public void setUsed_revenue(String used_revenue) {
        this.used_revenue = used_revenue;
    }

    /**
     * One bonus record whose three fields, price included, are all Strings and start as null.
     */
    public static class BonusListBean {

        private String datetime;
        private String table;
        private String price;

        public String getDatetime() {
            return datetime;
        }

        public String getPrice() {
            return price;
        }

        public String getTable() {
            return table;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTable(String table) {
            this.table = table;
        }
    }
}
