/*
 * Holds one comment-details payload: a main ContentBean, a list of further ContentBean items, top
 * and bottom banner image lists, a share descriptor, and status and count strings. Every accessor
 * only reads or writes its field, with no copying, defaulting or checks. Any field that is never
 * set stays null, and callers must handle that.
 */
package com.telvoro.sschat.entity.news;

import com.bean.ShareInfoBean;

import java.util.List;

public class CommentDetailsBean {

    private ShareInfoBean share_info;
    private ContentBean content;
    private String status;
    private List<ImageurlsBean> bottom_banner;
    private List<ImageurlsBean> top_banner;
    /**
     * Kept as text with no parsing here; turning it into a number is left to the caller.
     */
    private String num;
    private List<ContentBean> lists;

    public List<ImageurlsBean> getBottom_banner() {
        return bottom_banner;
    }

    public ContentBean getContent() {
        return content;
    }

    public List<ContentBean> getLists() {
        return lists;
    }

    public String getNum() {
        return num;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public String getStatus() {
        return status;
    }

    public List<ImageurlsBean> getTop_banner() {
        return top_banner;
    }

    public void setBottom_banner(List<ImageurlsBean> bottom_banner) {
        this.bottom_banner = bottom_banner;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public void setLists(List<ContentBean> lists) {
        this.lists = lists;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTop_banner(List<ImageurlsBean> top_banner) {
        this.top_banner = top_banner;
    }

}
