/*
 * Gathers the data for a group-buy index view: a price, rule text as both one String and a list,
 * group entries as GroupListBean, banner entries, a summary block and an image descriptor. The
 * static nested classes InfoBean, BannerListBean and ImgBean serve as the types of this object's
 * fields. None of the classes here implements Serializable. No field is initialised, so code that
 * reads a nested part must first check that its holder is not null.
 */
package com.telvoro.sschat.entity.group_buy;

import java.util.List;

/**
 * 拼团首页
 */
public class GroupBuyIndexBean {


    private String draw_buy_price;
    /**
     * get_rule is a list of Strings while rule is a single String; each is set on its own, and
     * nothing here keeps the two in step.
     */
    private List<String> get_rule;
    private String rule;
    /**
     * Entries reuse GroupListBean, the same type JoinListBean holds in its lists, so a change to
     * that class affects both.
     */
    private List<GroupListBean> list;
    private List<BannerListBean> banner_list;
    private InfoBean info;
    private ImgBean market_img;

    public String getDraw_buy_price() {
        return draw_buy_price;
    }

    public void setDraw_buy_price(String draw_buy_price) {
        this.draw_buy_price = draw_buy_price;
    }

    public List<String> getGet_rule() {
        return get_rule;
    }

    public void setGet_rule(List<String> get_rule) {
        this.get_rule = get_rule;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public List<GroupListBean> getList() {
        return list;
    }

    public void setList(List<GroupListBean> list) {
        this.list = list;
    }

    public List<BannerListBean> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<BannerListBean> banner_list) {
        this.banner_list = banner_list;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public ImgBean getMarket_img() {
        return market_img;
    }

    public void setMarket_img(ImgBean market_img) {
        this.market_img = market_img;
    }

    /**
     * Summary counters. The names coupon_num, can_join_num, super_join_num and is_new_user also
     * appear in GroupMemberInfoBean, but that is a separate type, so values have to be copied
     * field by field to move between the two.
     */
    public static class InfoBean {
        /**
         * An int flag that defaults to 0 when unset; the other counters here are Strings that
         * default to null.
         */
        private int is_new_user;
        private String coupon_num;
        private String can_join_num;
        private String award_num;
        private String super_join_num;
        private String original_integral;
        private String wait_open_num;

        public int getIs_new_user() {
            return is_new_user;
        }

        public void setIs_new_user(int is_new_user) {
            this.is_new_user = is_new_user;
        }

        public String getCoupon_num() {
            return coupon_num;
        }

        public void setCoupon_num(String coupon_num) {
            this.coupon_num = coupon_num;
        }

        public String getCan_join_num() {
            return can_join_num;
        }

        public void setCan_join_num(String can_join_num) {
            this.can_join_num = can_join_num;
        }

        public String getAward_num() {
            return award_num;
        }

        public void setAward_num(String award_num) {
            this.award_num = award_num;
        }

        public String getSuper_join_num() {
            return super_join_num;
        }

        public void setSuper_join_num(String super_join_num) {
            this.super_join_num = super_join_num;
        }

        public String getOriginal_integral() {
            return original_integral;
        }

        public void setOriginal_integral(String original_integral) {
            this.original_integral = original_integral;
        }

        public String getWait_open_num() {
            return wait_open_num;
        }

        public void setWait_open_num(String wait_open_num) {
            this.wait_open_num = wait_open_num;
        }
    }

    /**
     * One banner line: an avatar and nickname, a coupon count and text, plus an id and show_time
     * that are kept as Strings and never parsed.
     */
    public static class BannerListBean {
        private String id;
        private String show_time;
        private String nickname;
        private String coupon_num;
        private String avatar;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShow_time() {
            return show_time;
        }

        public void setShow_time(String show_time) {
            this.show_time = show_time;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCoupon_num() {
            return coupon_num;
        }

        public void setCoupon_num(String coupon_num) {
            this.coupon_num = coupon_num;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * An image URL with a float width and height. Both sizes default to 0f when unset, so img_h /
     * img_w gives NaN (0f/0f), and a nonzero height over a zero width gives Infinity; check that
     * img_w > 0 before dividing.
     */
    public static class ImgBean {
        private String img_url;
        private float img_w;
        private float img_h;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public float getImg_w() {
            return img_w;
        }

        public void setImg_w(float img_w) {
            this.img_w = img_w;
        }

        public float getImg_h() {
            return img_h;
        }

        public void setImg_h(float img_h) {
            this.img_h = img_h;
        }
    }
}
