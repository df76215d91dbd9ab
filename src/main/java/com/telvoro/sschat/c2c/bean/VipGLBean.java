/*
 * Holds a title, an image, a list of image strings and a list of VipGoodsBean entries; setters
 * store and getters return the same references. It is Serializable, and because VipGoodsBean is
 * Serializable too, serializing it also writes every goods entry; toString prints each entry
 * through VipGoodsBean.toString and puts title last.
 */
package com.telvoro.sschat.c2c.bean;

import java.io.Serializable;
import java.util.List;

public class VipGLBean implements Serializable{

    private String img;
    private String title;
    private List<VipGoodsBean> lists;
    private List<String> img_list;

    public String getImg() {
        return img;
    }

    public List<String> getImg_list() {
        return img_list;
    }

    public List<VipGoodsBean> getLists() {
        return lists;
    }

    public String getTitle() {
        return title;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImg_list(List<String> img_list) {
        this.img_list = img_list;
    }

    public void setLists(List<VipGoodsBean> lists) {
        this.lists = lists;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "VipGLBean{" +
                "img='" + img + '\'' +
                ", lists=" + lists +
                ", img_list=" + img_list +
                ", title='" + title + '\'' +
                '}';
    }
}
