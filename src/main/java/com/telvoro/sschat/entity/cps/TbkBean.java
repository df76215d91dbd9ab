/*
 * Serializable holder for a page of items: scalar strings, a banner and a list of icons (all
 * IconBean), and a list of TbkGoodsBean goods. Setters store references as given and getters hand
 * them back, so lists are shared with the caller. toString walks the whole tree, because list
 * printing calls each element's own toString.
 */
package com.telvoro.sschat.entity.cps;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so IconBean, TbkGoodsBean and the runtime
 * List objects set here must all be Serializable, or writeObject throws NotSerializableException.
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field makes older serialized copies fail with InvalidClassException.
 */
public class TbkBean implements Serializable {

    private IconBean banner;
    /**
     * Flags are kept as strings, so any test on them is a string comparison done by the caller.
     */
    private String is_special;
    private String is_relation;
    private String detail_img;
    private String rule_url;
    private String img_url;
    private String jump_url;
    private List<IconBean> icon;
    private List<TbkGoodsBean> lists;

    public IconBean getBanner() {
        return banner;
    }

    public String getDetail_img() {
        return detail_img;
    }

    public List<IconBean> getIcon() {
        return icon;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getIs_relation() {
        return is_relation;
    }

    public String getIs_special() {
        return is_special;
    }

    public String getJump_url() {
        return jump_url;
    }

    public List<TbkGoodsBean> getLists() {
        return lists;
    }

    public String getRule_url() {
        return rule_url;
    }

    public void setBanner(IconBean banner) {
        this.banner = banner;
    }

    public void setDetail_img(String detail_img) {
        this.detail_img = detail_img;
    }

    public void setIcon(List<IconBean> icon) {
        this.icon = icon;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIs_relation(String is_relation) {
        this.is_relation = is_relation;
    }

    public void setIs_special(String is_special) {
        this.is_special = is_special;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setLists(List<TbkGoodsBean> lists) {
        this.lists = lists;
    }

    public void setRule_url(String rule_url) {
        this.rule_url = rule_url;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes even when null, so an unset detail_img prints
        // detail_img='null', while a null list prints icon=null.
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

    public static class IconBean implements Serializable {
        /**
         * img :
         * name :
         * url :
         * type :
         */

        private String img;
        private String name;
        private String url;
        private String type;
        /**
         * Sizes are int and default to 0 when missing; the key list above names only the four
         * string fields.
         */
        private int imgW;
        private int imgH;

        public String getImg() {
            return img;
        }

        public int getImgH() {
            return imgH;
        }

        public int getImgW() {
            return imgW;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setImgH(int imgH) {
            this.imgH = imgH;
        }

        public void setImgW(int imgW) {
            this.imgW = imgW;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // Printed inside TbkBean.toString for the banner and for each element of icon.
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
