/*
 * Describes one VIP product for Gson to fill from JSON: id, name, price, images, a video, button
 * labels and a nested ExplainBean of shipping, equity and description text. Gson matches JSON keys
 * to field names, so the snake_case names are the wire format and renaming a field silently drops
 * its value. The one exception is packageX, which an annotation binds to the key "package". Both
 * classes implement Serializable so an instance can be written with Java serialization. Beyond the
 * two toString methods, nothing is computed or validated.
 */
package com.telvoro.talkmoney.c2c.bean;

import com.google.gson.annotations.SerializedName;
import com.telvoro.talkmoney.entity.VideoBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping a field changes it and makes earlier serialized instances unreadable.
 */
public class VipGoodsBean implements Serializable {

    private String goods_id;
    private String goods_name;
    /**
     * Price, sales and comment are strings, so callers parse them before any arithmetic.
     */
    private String goods_price;
    private String goods_thumb;
    private String goods_explain;
    private String goods_desc;
    private String sales;
    private String comment;
    private String shipping_note;
    /**
     * Java serialization writes every non-transient field, so goods_video serializes only if
     * VideoBean does, and explain relies on ExplainBean implementing Serializable.
     */
    private VideoBean goods_video;
    private ExplainBean explain;
    /**
     * The image list is null until set, and it is stored and returned by reference, not copied.
     */
    private List<String> goods_image;
    private String btn_text;
    private String btn_text_after;
    /**
     * package is a Java keyword and cannot name a field, so this annotation binds the JSON key
     * "package" to packageX for both reading and writing.
     */
    @SerializedName("package")
    private String packageX;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getGoods_explain() {
        return goods_explain;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public String getSales() {
        return sales;
    }

    public String getComment() {
        return comment;
    }

    public String getShipping_note() {
        return shipping_note;
    }

    public VideoBean getGoods_video() {
        return goods_video;
    }

    public ExplainBean getExplain() {
        return explain;
    }

    public List<String> getGoods_image() {
        return goods_image;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public String getBtn_text_after() {
        return btn_text_after;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public void setGoods_explain(String goods_explain) {
        this.goods_explain = goods_explain;
    }

    public void setGoods_desc(String goods_desc) {
        this.goods_desc = goods_desc;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setShipping_note(String shipping_note) {
        this.shipping_note = shipping_note;
    }

    public void setGoods_video(VideoBean goods_video) {
        this.goods_video = goods_video;
    }

    public void setExplain(ExplainBean explain) {
        this.explain = explain;
    }

    public void setGoods_image(List<String> goods_image) {
        this.goods_image = goods_image;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    public void setBtn_text_after(String btn_text_after) {
        this.btn_text_after = btn_text_after;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    @Override
    public String toString() {
        // Prints each field up to btn_text, with nested objects shown through their own toString
        // and null values shown as the text null; btn_text_after and packageX are not included.
        return "VipGoodsBean{" +
                "goods_id='" + goods_id + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_price='" + goods_price + '\'' +
                ", goods_thumb='" + goods_thumb + '\'' +
                ", goods_explain='" + goods_explain + '\'' +
                ", goods_desc='" + goods_desc + '\'' +
                ", sales='" + sales + '\'' +
                ", comment='" + comment + '\'' +
                ", shipping_note='" + shipping_note + '\'' +
                ", goods_video=" + goods_video +
                ", explain=" + explain +
                ", goods_image=" + goods_image +
                ", btn_text='" + btn_text + '\'' +
                '}';
    }

    /**
     * Reached from the outer object through the explain field, so it must be Serializable for the
     * outer instance to serialize; its seven fields are plain text that stays null until set.
     */
    public static class ExplainBean  implements Serializable{

        private String shipping;
        private String shipping_one;
        private String shipping_two;
        private String equity;
        private String equity_one;
        private String desc;
        private String desc_one;

        public String getShipping() {
            return shipping;
        }

        public String getShipping_one() {
            return shipping_one;
        }

        public String getShipping_two() {
            return shipping_two;
        }

        public String getEquity() {
            return equity;
        }

        public String getEquity_one() {
            return equity_one;
        }

        public String getDesc() {
            return desc;
        }

        public String getDesc_one() {
            return desc_one;
        }

        public void setShipping(String shipping) {
            this.shipping = shipping;
        }

        public void setShipping_one(String shipping_one) {
            this.shipping_one = shipping_one;
        }

        public void setShipping_two(String shipping_two) {
            this.shipping_two = shipping_two;
        }

        public void setEquity(String equity) {
            this.equity = equity;
        }

        public void setEquity_one(String equity_one) {
            this.equity_one = equity_one;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDesc_one(String desc_one) {
            this.desc_one = desc_one;
        }

        @Override
        public String toString() {
            // Unlike the outer toString, this one prints every field of the class.
            return "ExplainBean{" +
                    "shipping='" + shipping + '\'' +
                    ", shipping_one='" + shipping_one + '\'' +
                    ", shipping_two='" + shipping_two + '\'' +
                    ", equity='" + equity + '\'' +
                    ", equity_one='" + equity_one + '\'' +
                    ", desc='" + desc + '\'' +
                    ", desc_one='" + desc_one + '\'' +
                    '}';
        }
    }

}
