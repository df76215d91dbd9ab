/*
 * Carries a topic's details together with one page of entries. topic_info holds the TopicBean,
 * list holds that page's DynamicInfoBean items, and page, per_page, total and page_query_timestamp
 * hold the paging values. The accessors only store and return references, with no validation.
 */
package com.telvoro.sschat.entity.home;

import java.util.List;

/**
 * Does not implement Serializable, unlike the TopicBean it holds.
 */
public class TopicDetailBean {

    private TopicBean topic_info;
    private int hot_show;
    private int sex_show;
    /**
     * The paging values are held as strings and nothing here checks that they are numeric; callers
     * doing page arithmetic must parse them.
     */
    private String page;
    private String per_page;
    private String total;
    private String page_query_timestamp;

    private List<DynamicInfoBean> list;

    public int getHot_show() {
        return hot_show;
    }

    public List<DynamicInfoBean> getList() {
        return list;
    }

    public String getPage() {
        return page;
    }

    public String getPage_query_timestamp() {
        return page_query_timestamp;
    }

    public String getPer_page() {
        return per_page;
    }

    public int getSex_show() {
        return sex_show;
    }

    public TopicBean getTopic_info() {
        return topic_info;
    }

    public String getTotal() {
        return total;
    }

    public void setHot_show(int hot_show) {
        this.hot_show = hot_show;
    }

    public void setList(List<DynamicInfoBean> list) {
        this.list = list;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPage_query_timestamp(String page_query_timestamp) {
        this.page_query_timestamp = page_query_timestamp;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public void setSex_show(int sex_show) {
        this.sex_show = sex_show;
    }

    public void setTopic_info(TopicBean topic_info) {
        this.topic_info = topic_info;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
