/*
 * Groups the data for one group-buy detail: open-group state in OpenInfoBean, rule lines, goods in
 * GoodsInfoBean, two lists of AwardBean, a ShareInfoBean and a GroupMemberInfoBean. OpenInfoBean
 * nests JoinInfoBean for join details, making a three-level tree under this object. Every class
 * here only stores and returns values. None of them implements Serializable, though the AwardBean
 * and GroupMemberInfoBean types they hold do.
 */
package com.telvoro.sschat.entity.group_buy;

import com.bean.ShareInfoBean;

import java.util.List;

public class GroupDetailBean {


    private OpenInfoBean open_info;
    private List<String> rules;
    private GoodsInfoBean goods_info;
    /**
     * rank_list and award_list share the AwardBean type, so a field added there appears in the
     * entries of both lists.
     */
    private List<AwardBean> rank_list;
    private List<AwardBean> award_list;
    /**
     * ShareInfoBean is imported from com.bean, outside this package.
     */
    private ShareInfoBean share_info;
    private GroupMemberInfoBean member_info;

    public OpenInfoBean getOpen_info() {
        return open_info;
    }

    public void setOpen_info(OpenInfoBean open_info) {
        this.open_info = open_info;
    }

    public List<String> getRules() {
        return rules;
    }

    public void setRules(List<String> rules) {
        this.rules = rules;
    }

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(GoodsInfoBean goods_info) {
        this.goods_info = goods_info;
    }

    public List<AwardBean> getRank_list() {
        return rank_list;
    }

    public void setRank_list(List<AwardBean> rank_list) {
        this.rank_list = rank_list;
    }

    public List<AwardBean> getAward_list() {
        return award_list;
    }

    public void setAward_list(List<AwardBean> award_list) {
        this.award_list = award_list;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }

    public GroupMemberInfoBean getMember_info() {
        return member_info;
    }

    public void setMember_info(GroupMemberInfoBean member_info) {
        this.member_info = member_info;
    }

    /**
     * State of one opened group. Its fields are declared after the first two getter/setter pairs;
     * Java accepts members in any order, so this split has no effect on behaviour.
     */
    public static class OpenInfoBean {


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDiff_member() {
            return diff_member;
        }

        public void setDiff_member(int diff_member) {
            this.diff_member = diff_member;
        }

        /**
         * id and goods_id are ints that default to 0, while GoodsInfoBean.goods_id and
         * GroupListBean.id are Strings, so matching across these types needs String.valueOf or
         * Integer.parseInt.
         */
        private int id;
        private int goods_id;
        private int diff_member;
        /**
         * diff_time and end_time are plain ints with no unit stated; an int holds at most
         * 2147483647, which fits a count of seconds since 1970 but would overflow for
         * milliseconds.
         */
        private int diff_time;
        private int end_time;
        private String btn_msg;
        private int btn_status;
        private JoinInfoBean join_info;
        private String lower_lottery_num;
        private String lowest_coupon_num;
        private String open_group_num;
        private int is_super_group;
        private int status;
        /**
         * Starts at 1 on each construction instead of 0, the same default GroupListBean uses;
         * setType replaces it, and it reads 1 if never set.
         */
        private int type = 1;

        public int getIs_super_group() {
            return is_super_group;
        }

        public void setIs_super_group(int is_super_group) {
            this.is_super_group = is_super_group;
        }

        public String getLower_lottery_num() {
            return lower_lottery_num;
        }

        public void setLower_lottery_num(String lower_lottery_num) {
            this.lower_lottery_num = lower_lottery_num;
        }

        public String getLowest_coupon_num() {
            return lowest_coupon_num;
        }

        public void setLowest_coupon_num(String lowest_coupon_num) {
            this.lowest_coupon_num = lowest_coupon_num;
        }

        public String getOpen_group_num() {
            return open_group_num;
        }

        public void setOpen_group_num(String open_group_num) {
            this.open_group_num = open_group_num;
        }


        public JoinInfoBean getJoin_info() {
            return join_info;
        }

        public void setJoin_info(JoinInfoBean join_info) {
            this.join_info = join_info;
        }

        public String getBtn_msg() {
            return btn_msg;
        }

        public void setBtn_msg(String btn_msg) {
            this.btn_msg = btn_msg;
        }

        public int getBtn_status() {
            return btn_status;
        }

        public void setBtn_status(int btn_status) {
            this.btn_status = btn_status;
        }

        public int getDiff_time() {
            return diff_time;
        }

        public void setDiff_time(int diff_time) {
            this.diff_time = diff_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }


        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Join details nested in OpenInfoBean: an int status and free_ticket, both 0 when unset,
         * plus coupon_num and proportion as Strings that stay null when unset.
         */
        public static class JoinInfoBean {

            private int status;
            private int free_ticket;
            private String coupon_num;
            /**
             * Stored exactly as given; nothing here parses it or checks its range.
             */
            private String proportion;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getFree_ticket() {
                return free_ticket;
            }

            public void setFree_ticket(int free_ticket) {
                this.free_ticket = free_ticket;
            }

            public String getCoupon_num() {
                return coupon_num;
            }

            public void setCoupon_num(String coupon_num) {
                this.coupon_num = coupon_num;
            }

            public String getProportion() {
                return proportion;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }
        }
    }

    /**
     * Goods shown in the detail: id, name, price, thumbnail, description and an image list. Here
     * goods_id is a String, but it is an int in OpenInfoBean and in GroupListBean.
     */
    public static class GoodsInfoBean {
        private String goods_id;
        private String goods_name;
        private String goods_price;
        private String goods_thumb;
        private String goods_desc;
        /**
         * Null until set, because no empty list is created here.
         */
        private List<String> goods_image;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public void setGoods_thumb(String goods_thumb) {
            this.goods_thumb = goods_thumb;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public List<String> getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(List<String> goods_image) {
            this.goods_image = goods_image;
        }
    }
}
