/*
 * Wraps a list of LearnTagBean categories under cate; its toString simply embeds the list's own
 * string form.
 */
package com.telvoro.sschat.entity.article;

import java.io.Serializable;
import java.util.List;

public class ArticleHomeBean implements Serializable {

    private List<LearnTagBean> cate;

    public List<LearnTagBean> getCate() {
        return cate;
    }

    public void setCate(List<LearnTagBean> cate) {
        this.cate = cate;
    }

    @Override
    public String toString() {
        return "ArticleHomeBean{" +
                "cate=" + cate +
                '}';
    }
}
