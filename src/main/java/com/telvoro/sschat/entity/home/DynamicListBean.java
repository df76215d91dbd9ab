package com.telvoro.sschat.entity.home;

import java.io.Serializable;
import java.util.List;

/** A page of square posts with the feed notice and the timestamp the next page is asked from. */
public class DynamicListBean implements Serializable {
    private List<DynamicInfoBean> list;
    private String notice;
    private String page_query_timestamp;

    public List<DynamicInfoBean> getList() {
        return list;
    }

    public String getNotice() {
        return notice;
    }

    public String getPage_query_timestamp() {
        return page_query_timestamp;
    }
}
