/*
 * Holds one news article for the list and detail screens. Its pictures are a list of
 * ImageurlsBean, and it also carries a like count and a like state.
 */
package com.telvoro.sschat.entity.news;

import java.io.Serializable;
import java.util.List;

/**
 * One news article: title, source, date, pictures and its HTML body or link.
 */
public class ContentBean implements Serializable {
    private String id;
    private String title;
    private String source;
    private String pubDate;
    private String img;
    /**
     * url and html are both kept. Readers choose between an inline body and a link by which field
     * is filled.
     */
    private String url;
    private String html;
    private List<ImageurlsBean> imageurls;
    private int like_num;
    /**
     * is_like is a String, while like_num is an int. This differs from DynamicInfoBean, where both
     * are ints, so here the flag is compared as text.
     */
    private String is_like;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getHtml() {
        return html;
    }

    public List<ImageurlsBean> getImageurls() {
        return imageurls;
    }


    public int getLike_num() {
        return like_num;
    }

    public String getIs_like() {
        return is_like;
    }
}
