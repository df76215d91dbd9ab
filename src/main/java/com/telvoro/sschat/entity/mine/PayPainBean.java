/*
 * Groups a pay-for-another request into four parts, read through getters only: the asking member,
 * what is being bought, the payment state and the share card. MemberInfoBean is used twice, for
 * the asker in member_info and for the payer inside PaidInfoBean, so the same avatar, nickname and
 * desc reading code serves both.
 */
package com.telvoro.sschat.entity.mine;

import com.bean.ShareInfoBean;
import java.io.Serializable;

/** A pay-for-another order: who asks, the order, and its share card. */
public class PayPainBean implements Serializable {
    private MemberInfoBean member_info;
    private OrderInfoBean order_info;
    private PaidInfoBean paid_info;
    private ShareInfoBean share_info;

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public MemberInfoBean getMember_info() {
        return member_info;
    }

    public PaidInfoBean getPaid_info() {
        return paid_info;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public static class MemberInfoBean implements Serializable {
        private String avatar;
        private String nickname;
        private String desc;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getDesc() {
            return desc;
        }
    }

    /** The order; status 1 = paid, by paid_member. */
    public static class PaidInfoBean implements Serializable {
        private String id;
        /**
         * PaidInfoBean has its own price, separate from OrderInfoBean's. Both are text, and
         * nothing here checks that they agree.
         */
        private String price;
        /**
         * Compared as an int. paid_member has no initialiser, so for an unpaid order it holds
         * whatever the payload gives, possibly null; check it before reading.
         */
        private int status;
        private String member_id;
        private MemberInfoBean paid_member;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }

        public String getMember_id() {
            return member_id;
        }

        public MemberInfoBean getPaid_member() {
            return paid_member;
        }
    }

    /** What is paid for: a card or a pretty number, with its picture. */
    public static class OrderInfoBean implements Serializable {
        /**
         * images holds a single String, not a list.
         */
        private String images;
        private String title;
        private String desc;
        private String price;

        public String getImages() {
            return images;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getPrice() {
            return price;
        }
    }
}
