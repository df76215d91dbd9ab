/*
 * Holds the data for one index screen as plain fields, each with a getter and a setter: six image
 * descriptors of the nested BottomImgBean type, three lists and a rule text. Nothing is computed
 * or checked here. Each setter stores the reference it is given, and each getter returns that same
 * reference, so a list changed through a getter also changes the bean's contents. Fields that are
 * never set stay null, and the nested type's int sizes stay 0. RankListBean reuses the nested
 * BottomImgBean for its own image field, so a change to that nested type reaches both classes.
 */
package com.telvoro.sschat.c2c.bean;

import com.telvoro.sschat.c2c.bean.packet.CashPacketIndexBean;

import java.util.List;

public class LGroupIndexBean {

    /**
     * bottom_img, lucky_img, process_img, banner_img, rank_list_img and my_order all share the one
     * BottomImgBean shape, so each of them carries every URL slot even where a caller reads only
     * some of those slots.
     */
    private BottomImgBean bottom_img;
    private BottomImgBean lucky_img;
    private BottomImgBean process_img;
    private BottomImgBean banner_img;
    /**
     * banner_list is typed to LGMemberBean, while ranking_list borrows
     * CashPacketIndexBean.RankingListBean. Neither list is copied on set, so the bean and its
     * caller share one list object.
     */
    private List<LGMemberBean> banner_list;

    private BottomImgBean rank_list_img;
    private List<CashPacketIndexBean.RankingListBean> ranking_list;
    private List<LGroupBean> list;
    private String rule;

    private BottomImgBean my_order;


    public BottomImgBean getBanner_img() {
        return banner_img;
    }

    public List<LGMemberBean> getBanner_list() {
        return banner_list;
    }

    public BottomImgBean getBottom_img() {
        return bottom_img;
    }

    public List<LGroupBean> getList() {
        return list;
    }

    public BottomImgBean getLucky_img() {
        return lucky_img;
    }

    public BottomImgBean getMy_order() {
        return my_order;
    }

    public BottomImgBean getProcess_img() {
        return process_img;
    }

    public BottomImgBean getRank_list_img() {
        return rank_list_img;
    }

    public List<CashPacketIndexBean.RankingListBean> getRanking_list() {
        return ranking_list;
    }

    public String getRule() {
        return rule;
    }

    public void setBanner_img(BottomImgBean banner_img) {
        this.banner_img = banner_img;
    }

    public void setBanner_list(List<LGMemberBean> banner_list) {
        this.banner_list = banner_list;
    }

    public void setBottom_img(BottomImgBean bottom_img) {
        this.bottom_img = bottom_img;
    }

    public void setList(List<LGroupBean> list) {
        this.list = list;
    }

    public void setLucky_img(BottomImgBean lucky_img) {
        this.lucky_img = lucky_img;
    }

    public void setMy_order(BottomImgBean my_order) {
        this.my_order = my_order;
    }

    public void setProcess_img(BottomImgBean process_img) {
        this.process_img = process_img;
    }

    public void setRank_list_img(BottomImgBean rank_list_img) {
        this.rank_list_img = rank_list_img;
    }

    public void setRanking_list(List<CashPacketIndexBean.RankingListBean> ranking_list) {
        this.ranking_list = ranking_list;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    /**
     * Image descriptor shared by this class and RankListBean. img_w and img_h are ints that read 0
     * when never set, and every String slot reads null. No field depends on another, so a width
     * without a height is kept as given.
     */
    public static class BottomImgBean {

        private String img_url;
        private int img_w;
        private int img_h;
        private String jump_url;
        private String url;
        private String img_url_one;
        private String img_url_two;
        private String lucky_shop_url;
        private String img_url_left;
        /**
         * img_url_left and img_url_right sit beside img_url_one and img_url_two as independent
         * fields, so setting one pair leaves the other pair untouched.
         */
        private String img_url_right;

        public int getImg_h() {
            return img_h;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getImg_url_left() {
            return img_url_left;
        }

        public String getImg_url_one() {
            return img_url_one;
        }

        public String getImg_url_right() {
            return img_url_right;
        }

        public String getImg_url_two() {
            return img_url_two;
        }

        public int getImg_w() {
            return img_w;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getLucky_shop_url() {
            return lucky_shop_url;
        }

        public String getUrl() {
            return url;
        }

        public void setImg_h(int img_h) {
            this.img_h = img_h;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setImg_url_left(String img_url_left) {
            this.img_url_left = img_url_left;
        }

        public void setImg_url_one(String img_url_one) {
            this.img_url_one = img_url_one;
        }

        public void setImg_url_right(String img_url_right) {
            this.img_url_right = img_url_right;
        }

        public void setImg_url_two(String img_url_two) {
            this.img_url_two = img_url_two;
        }

        public void setImg_w(int img_w) {
            this.img_w = img_w;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setLucky_shop_url(String lucky_shop_url) {
            this.lucky_shop_url = lucky_shop_url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
