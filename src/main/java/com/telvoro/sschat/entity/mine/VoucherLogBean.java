package com.telvoro.sschat.entity.mine;

import java.util.List;

/** A page of voucher changes (promotion/v1/member/{mbcb,cscb,pscb}/log/page). */
public class VoucherLogBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** One change: the member and online-store logs read coupon_bag_num and change_desc, the offline one change_coupon_bag and desc. */
    public static class ListBean {
        private String create_time;
        private String coupon_bag_num;
        private String change_desc;
        private String change_coupon_bag;
        private String desc;

        public String getCreate_time() {
            return create_time;
        }

        public String getCoupon_bag_num() {
            return coupon_bag_num;
        }

        public String getChange_desc() {
            return change_desc;
        }

        public String getChange_coupon_bag() {
            return change_coupon_bag;
        }

        public String getDesc() {
            return desc;
        }
    }
}
