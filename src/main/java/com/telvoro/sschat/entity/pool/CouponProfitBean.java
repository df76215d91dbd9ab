/*
 * Holds the coupon bonus page in one serializable object: explanatory text, an image, the two tab
 * titles, a header of figures in CouponProfitInfoBean, and ranking rows that reuse CouponListBean.
 * Every field is read-only through its getter.
 */
package com.telvoro.sschat.entity.pool;

import java.io.Serializable;
import java.util.List;

/** The coupon bonus page: its header and ranking list. */
public class CouponProfitBean implements Serializable {
    private String explain;
    private String img;
    private CouponProfitInfoBean info;
    private List<CouponListBean> lists;
    private String tab_one;
    private String tab_two;

    public String getExplain() {
        return explain;
    }

    public String getImg() {
        return img;
    }

    public CouponProfitInfoBean getInfo() {
        return info;
    }

    public List<CouponListBean> getLists() {
        return lists;
    }

    public String getTab_one() {
        return tab_one;
    }

    public String getTab_two() {
        return tab_two;
    }
}
