/*
 * Carries a wallet balance in InfoBean plus a list of WalletListBean entries, each with an amount,
 * title, int type and creation time; getters return exactly what setters stored, with no parsing
 * or validation.
 */
package com.telvoro.sschat.c2c.bean.packet;

import java.util.List;

public class WithdrawListBean {

    private InfoBean info;
    /**
     * Null until set; the list is stored and returned by reference, not copied.
     */
    private List<WalletListBean> wallet_list;

    public InfoBean getInfo() {
        return info;
    }

    public List<WalletListBean> getWallet_list() {
        return wallet_list;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setWallet_list(List<WalletListBean> wallet_list) {
        this.wallet_list = wallet_list;
    }

    public static class InfoBean {

        private String money;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    public static class WalletListBean {

        private String change_price;
        private String title;
        private int type;
        /**
         * Unlike receive_time in CashPacketIndexBean, the creation time is text, so ordering
         * entries by time needs parsing first; change_price is likewise a string.
         */
        private String create_time;

        public String getChange_price() {
            return change_price;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setChange_price(String change_price) {
            this.change_price = change_price;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
