/*
 * Holds a wallet-style response in three parts: an InfoBean with an id, district and coupon
 * strings, a UserInfoBean with four count strings, and a list of ListBean entries. Accessors only
 * store and return fields, so null and unparsed text pass through. None of these classes
 * implements Serializable or overrides toString, unlike the beans in SpreadNewBean, so Java
 * serialization of an instance throws NotSerializableException and printing one shows the class
 * name and a hash.
 */
package com.telvoro.sschat.entity.mine;

import java.util.List;

/*
* 第三方钱包
* */
public class TriWalletListBean {

    private InfoBean info;
    private UserInfoBean user_info;
    /**
     * Stays null until set, and getList hands back this same list instance, so changes made
     * through it change the bean.
     */
    private List<ListBean> list;

    public InfoBean getInfo() {
        return info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Shares the district, total_coupon and freeze_coupon names with
     * SpreadNewBean.TripartiteInfoBean but is a separate type; all five values are Strings with no
     * parsing.
     */
    public static class InfoBean {
        private String id;
        private String district;
        private String coupon_num;
        private String total_coupon;
        private String freeze_coupon;

        public String getCoupon_num() {
            return coupon_num;
        }

        public String getDistrict() {
            return district;
        }

        public String getFreeze_coupon() {
            return freeze_coupon;
        }

        public String getId() {
            return id;
        }

        public String getTotal_coupon() {
            return total_coupon;
        }

        public void setCoupon_num(String coupon_num) {
            this.coupon_num = coupon_num;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setFreeze_coupon(String freeze_coupon) {
            this.freeze_coupon = freeze_coupon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTotal_coupon(String total_coupon) {
            this.total_coupon = total_coupon;
        }
    }

    /**
     * Four count-named values kept as Strings, so sums or comparisons need a parse that copes with
     * null or empty text.
     */
    public static class UserInfoBean {
        private String active_num;
        private String create_num;
        private String member_active_num;
        private String month_create_num;

        public String getActive_num() {
            return active_num;
        }

        public String getCreate_num() {
            return create_num;
        }

        public String getMember_active_num() {
            return member_active_num;
        }

        public String getMonth_create_num() {
            return month_create_num;
        }

        public void setActive_num(String active_num) {
            this.active_num = active_num;
        }

        public void setCreate_num(String create_num) {
            this.create_num = create_num;
        }

        public void setMember_active_num(String member_active_num) {
            this.member_active_num = member_active_num;
        }

        public void setMonth_create_num(String month_create_num) {
            this.month_create_num = month_create_num;
        }
    }

    public static class ListBean {
        private String create_time;
        private String order_no;
        private String title;
        /**
         * The only int in this file, so an entry whose type was never set reads 0, while revenue
         * and the other fields read null.
         */
        private int type;
        private String revenue;

        public String getCreate_time() {
            return create_time;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getRevenue() {
            return revenue;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setRevenue(String revenue) {
            this.revenue = revenue;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
