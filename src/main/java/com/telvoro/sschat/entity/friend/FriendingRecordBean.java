/*
 * Holds one page of records as DataBean rows, each with a create time, a remark, a price and a
 * count.
 */
package com.telvoro.sschat.entity.friend;

import java.util.List;

/**
 * One page of auto-add-friend records (given by the system or bought).
 */
public class FriendingRecordBean {
    private List<DataBean> list;

    public List<DataBean> getList() {
        return list;
    }

    public static class DataBean {
        /**
         * The create time is a string, as sent.
         */
        private String create_time;
        private String remark;
        /**
         * price and num are kept as strings, so parse them before any arithmetic.
         */
        private String price;
        private String num;

        public String getCreate_time() {
            return create_time;
        }

        public String getRemark() {
            return remark;
        }

        public String getPrice() {
            return price;
        }

        public String getNum() {
            return num;
        }
    }
}
