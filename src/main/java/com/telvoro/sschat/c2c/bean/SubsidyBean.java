/*
 * Groups a screen's worth of data into one mutable holder: single BannerBean slots, a CatetabBean
 * store entry, several String texts and lists of SubsidyGoodsBean, BannerBean, StoreBean,
 * CatetabBean and String. Each field has a plain getter and setter that stores and returns the
 * reference as given, with no copying, defaults or checks, so every field, lists included, reads
 * null until set. The class neither implements Serializable nor overrides toString.
 */
package com.telvoro.sschat.c2c.bean;

import java.util.List;

public class SubsidyBean {

    /**
     * banner, banner_one, banner_two, banner_thr and my_order are five independent BannerBean
     * slots. Setting one never fills another, and each may be null on its own.
     */
    private BannerBean banner;
    private BannerBean banner_one;
    private BannerBean banner_two;
    private BannerBean banner_thr;
    private BannerBean my_order;
    /**
     * A single CatetabBean, separate from store_list, which holds full StoreBean objects. The two
     * are not kept in sync.
     */
    private CatetabBean store;
    private String yp_bg;
    private String yp_img;
    private String yp_explain;
    private String speed_bg;
    private String speed_explain;
    private String btn_url;
    private String explain;
    /**
     * list and recommend_list are separate lists of the same element type. Nothing merges or
     * de-duplicates them, so one SubsidyGoodsBean may appear in both.
     */
    private List<SubsidyGoodsBean> list;
    private List<SubsidyGoodsBean> recommend_list;
    private List<BannerBean> ad_list;
    private List<StoreBean> store_list;
    /**
     * cate_tab and cat_tab are two distinct fields with their own accessors. A value set through
     * setCate_tab is not visible through getCat_tab, and the reverse also holds.
     */
    private List<CatetabBean> cate_tab;
    private List<CatetabBean> cat_tab;
    /**
     * Stored and returned by reference, so an empty list and a null list are both possible and
     * mean different things to a caller checking size.
     */
    private List<String> hot_words;

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public BannerBean getMy_order() {
        return my_order;
    }

    public void setMy_order(BannerBean my_order) {
        this.my_order = my_order;
    }

    public String getSpeed_bg() {
        return speed_bg;
    }

    public String getSpeed_explain() {
        return speed_explain;
    }

    public void setSpeed_bg(String speed_bg) {
        this.speed_bg = speed_bg;
    }

    public void setSpeed_explain(String speed_explain) {
        this.speed_explain = speed_explain;
    }

    public String getYp_bg() {
        return yp_bg;
    }

    public String getYp_explain() {
        return yp_explain;
    }

    public String getYp_img() {
        return yp_img;
    }

    public void setYp_bg(String yp_bg) {
        this.yp_bg = yp_bg;
    }

    public void setYp_explain(String yp_explain) {
        this.yp_explain = yp_explain;
    }

    public void setYp_img(String yp_img) {
        this.yp_img = yp_img;
    }

    public String getBtn_url() {
        return btn_url;
    }

    public void setBtn_url(String btn_url) {
        this.btn_url = btn_url;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    /**
     * Returns the stored list itself, so removing items from the returned list changes what later
     * getList calls return.
     */
    public List<SubsidyGoodsBean> getList() {
        return list;
    }

    public List<SubsidyGoodsBean> getRecommend_list() {
        return recommend_list;
    }

    public void setList(List<SubsidyGoodsBean> list) {
        this.list = list;
    }

    public void setRecommend_list(List<SubsidyGoodsBean> recommend_list) {
        this.recommend_list = recommend_list;
    }

    public List<BannerBean> getAd_list() {
        return ad_list;
    }

    public void setAd_list(List<BannerBean> ad_list) {
        this.ad_list = ad_list;
    }

    public CatetabBean getStore() {
        return store;
    }

    public void setStore(CatetabBean store) {
        this.store = store;
    }

    public List<StoreBean> getStore_list() {
        return store_list;
    }

    public void setStore_list(List<StoreBean> store_list) {
        this.store_list = store_list;
    }

    public List<CatetabBean> getCate_tab() {
        return cate_tab;
    }

    public void setCate_tab(List<CatetabBean> cate_tab) {
        this.cate_tab = cate_tab;
    }

    public List<CatetabBean> getCat_tab() {
        return cat_tab;
    }

    public void setCat_tab(List<CatetabBean> cat_tab) {
        this.cat_tab = cat_tab;
    }

    public List<String> getHot_words() {
        return hot_words;
    }

    public void setHot_words(List<String> hot_words) {
        this.hot_words = hot_words;
    }

    /**
     * The banner_one, banner_two and banner_thr accessors sit at the end of the class, but behave
     * the same as the earlier banner accessors.
     */
    public BannerBean getBanner_one() {
        return banner_one;
    }
    public void setBanner_one(BannerBean banner_one) {
        this.banner_one = banner_one;
    }

    public BannerBean getBanner_two() {
        return banner_two;
    }

    public void setBanner_two(BannerBean banner_two) {
        this.banner_two = banner_two;
    }

    public BannerBean getBanner_thr() {
        return banner_thr;
    }

    public void setBanner_thr(BannerBean banner_thr) {
        this.banner_thr = banner_thr;
    }
}
