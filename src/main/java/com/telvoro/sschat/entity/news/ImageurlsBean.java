package com.telvoro.sschat.entity.news;

import java.io.Serializable;

/**
 * A picture of a news article or a banner: the image and the link it opens.
 */
public class ImageurlsBean implements Serializable {
    private String url;
    private String img;

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

}
