/*
 * Holds wallet data: a balance and a frozen amount as text, a bank entry of unfixed type, a list
 * of dated entries and a list of integer recharge values. Each is passed through a plain getter
 * and setter. Neither this class nor its nested ListBean implements Serializable.
 */
package com.telvoro.talkmoney.entity.mine;

import java.util.List;

public class MyWalletBean {

    /**
     * Declared as Object, so a caller must check its runtime type before casting; it is null until
     * set.
     */
    private Object bank;
    private String frozen;
    private String money;
    private String server_price;
    private List<ListBean> list;
    /**
     * Elements are boxed Integers, so unboxing a null element throws NullPointerException; the
     * list itself is null until set.
     */
    private List<Integer> recharge;

    public Object getBank() {
        return bank;
    }

    public String getFrozen() {
        return frozen;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getMoney() {
        return money;
    }

    public List<Integer> getRecharge() {
        return recharge;
    }

    public String getServer_price() {
        return server_price;
    }

    public void setBank(Object bank) {
        this.bank = bank;
    }

    public void setFrozen(String frozen) {
        this.frozen = frozen;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setRecharge(List<Integer> recharge) {
        this.recharge = recharge;
    }

    public void setServer_price(String server_price) {
        this.server_price = server_price;
    }

    public static class ListBean {

        /**
         * price starts as "0", so a row whose price is never set reads "0" instead of null;
         * setPrice(null) still stores null.
         */
        private String price="0";
        private String dateline;
        private String title;
        private String type;

        public String getDateline() {
            return dateline;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
