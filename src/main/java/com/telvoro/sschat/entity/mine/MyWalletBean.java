/*
 * Plain getter and setter holder for a wallet: balance and frozen amounts as strings, a
 * server_price, a list of recharge strings and a list of ListBean entries, each with a title,
 * type, dateline and price.
 */
package com.telvoro.sschat.entity.mine;

import java.util.List;

public class MyWalletBean {
    /**
     * Typed as Object, so any value can be stored here and callers must check its type themselves.
     */
    private Object bank;
    private String frozen;
    private String money;
    private String server_price;
    /**
     * May be null when never set; nothing in this class replaces it with an empty list.
     */
    private List<ListBean> list;
    private List<String> recharge;

    public Object getBank() {
        return bank;
    }

    public void setBank(Object bank) {
        this.bank = bank;
    }

    public String getFrozen() {
        return frozen;
    }

    public void setFrozen(String frozen) {
        this.frozen = frozen;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getServer_price() {
        return server_price;
    }

    public void setServer_price(String server_price) {
        this.server_price = server_price;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<String> getRecharge() {
        return recharge;
    }

    public void setRecharge(List<String> recharge) {
        this.recharge = recharge;
    }

    /**
     * A single wallet list row; all of its fields are strings.
     */
    public static class ListBean {
        private String dateline;
        private String title;
        private String type;
        /**
         * Defaults to "0", so a row whose price is never set still returns "0" rather than null.
         */
        private String price = "0";

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
