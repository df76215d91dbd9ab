/*
 * Carries an income summary as String amounts plus a list of entries, each entry a ListBean with
 * an int id and String title, sub_title, price and dateline. Nothing is computed here: the summary
 * amounts are not derived from the list, and accessors only store and return values as given.
 */
package com.telvoro.sschat.entity.mine;

import java.util.List;

public class SpreadIncomeBean {

    /**
     * Every amount is text, so totals or comparisons need a parse that can fail on null or
     * non-numeric values.
     */
    private String auth_rebate;
    private String day_profit;
    private String spread_profit;
    private String total_profit;
    private String week_profit;
    /**
     * Null until setList is called; the getter returns the same instance, not a copy.
     */
    private List<ListBean> list;

    public String getAuth_rebate() {
        return auth_rebate;
    }

    public String getDay_profit() {
        return day_profit;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getSpread_profit() {
        return spread_profit;
    }

    public String getTotal_profit() {
        return total_profit;
    }

    public String getWeek_profit() {
        return week_profit;
    }

    public void setAuth_rebate(String auth_rebate) {
        this.auth_rebate = auth_rebate;
    }

    public void setDay_profit(String day_profit) {
        this.day_profit = day_profit;
    }

    /**
     * The parameter is named data but is stored as list, keeping the caller's reference, so later
     * changes to it show through getList.
     */
    public void setList(List<ListBean> data) {
        this.list = data;
    }

    public void setSpread_profit(String spread_profit) {
        this.spread_profit = spread_profit;
    }

    public void setTotal_profit(String total_profit) {
        this.total_profit = total_profit;
    }

    public void setWeek_profit(String week_profit) {
        this.week_profit = week_profit;
    }

    /**
     * Neither this class nor the outer one implements Serializable.
     */
    public static class ListBean {

        /**
         * id defaults to 0 when never set, while price and dateline stay unparsed Strings that
         * read null until set.
         */
        private int id;
        private String title;
        private String sub_title;
        private String price;
        private String dateline;

        public String getDateline() {
            return dateline;
        }

        public int getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getTitle() {
            return title;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
