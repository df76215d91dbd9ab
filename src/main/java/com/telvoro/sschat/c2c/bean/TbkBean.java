/*
 * Holds one Serializable bundle of six String fields, a list of nested IconBean entries, a single
 * IconBean banner and a list of TbkGoodsBean items. Every accessor stores and returns the value or
 * list reference directly, with no copying or checks. Each toString builds a readable dump: the
 * outer one prints the icon list, banner and goods list through their own toString methods before
 * the String fields.
 */
package com.telvoro.sschat.c2c.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes icon, banner and lists along with the Strings, so it succeeds only
 * when both List implementations and every element in them are serializable. Otherwise a
 * NotSerializableException is thrown.
 */
public class TbkBean implements Serializable{

    /**
     * is_special and is_relation are Strings, not booleans, so any test on them needs an explicit
     * String comparison, and a null value fails every such comparison.
     */
    private String is_special;
    private String is_relation;
    private String detail_img;
    private String rule_url;
    private String img_url;
    private String jump_url;
    /**
     * icon is a list of IconBean, while banner below is one IconBean of the same type. The two are
     * set independently and may each be null.
     */
    private List<IconBean> icon;
    private IconBean banner;
    private List<TbkGoodsBean> lists;

    public String getIs_special() {
        return is_special;
    }

    public void setIs_special(String is_special) {
        this.is_special = is_special;
    }

    public String getIs_relation() {
        return is_relation;
    }

    public void setIs_relation(String is_relation) {
        this.is_relation = is_relation;
    }

    public String getDetail_img() {
        return detail_img;
    }

    public void setDetail_img(String detail_img) {
        this.detail_img = detail_img;
    }

    public String getRule_url() {
        return rule_url;
    }

    public void setRule_url(String rule_url) {
        this.rule_url = rule_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public List<IconBean> getIcon() {
        return icon;
    }

    public void setIcon(List<IconBean> icon) {
        this.icon = icon;
    }

    public IconBean getBanner() {
        return banner;
    }

    public void setBanner(IconBean banner) {
        this.banner = banner;
    }

    /**
     * Returns the stored list reference, or null if setLists was never called, so a caller
     * iterating it must check for null first.
     */
    public List<TbkGoodsBean> getLists() {
        return lists;
    }

    public void setLists(List<TbkGoodsBean> lists) {
        this.lists = lists;
    }

    @Override
    public String toString() {
        // Strings print quoted, so a null field shows as 'null'. The three object fields print
        // unquoted through their own toString, which for IconBean elements gives IconBean{img='…',
        // …}.
        return "TbkBean{" +
                "icon=" + icon +
                ", banner=" + banner +
                ", lists=" + lists +
                ", is_special='" + is_special + '\'' +
                ", is_relation='" + is_relation + '\'' +
                ", detail_img='" + detail_img + '\'' +
                ", rule_url='" + rule_url + '\'' +
                ", img_url='" + img_url + '\'' +
                ", jump_url='" + jump_url + '\'' +
                '}';
    }

    /**
     * Static nested and Serializable, so it can be built and serialized without a TbkBean. It
     * holds four Strings and the ints imgW and imgH.
     */
    public static class IconBean implements Serializable{

        private String img;
        private String name;
        private String url;
        private String type;
        /**
         * imgW and imgH are ints defaulting to 0, so a caller dividing one by the other must guard
         * the 0 case. With imgW 0 and imgH 0, integer division throws ArithmeticException.
         */
        private int imgW;

        public int getImgW() {
            return imgW;
        }

        public void setImgW(int imgW) {
            this.imgW = imgW;
        }

        public int getImgH() {
            return imgH;
        }

        public void setImgH(int imgH) {
            this.imgH = imgH;
        }

        /**
         * Declared after the accessors that read and write it. Java allows this, so its position
         * has no effect.
         */
        private int imgH;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // Covers all six IconBean fields: Strings quoted, so null shows as 'null', and imgW
            // and imgH printed as bare numbers.
            return "IconBean{" +
                    "img='" + img + '\'' +
                    ", name='" + name + '\'' +
                    ", url='" + url + '\'' +
                    ", type='" + type + '\'' +
                    ", imgW=" + imgW +
                    ", imgH=" + imgH +
                    '}';
        }
    }
}
