/*
 * Holds one goods card as mostly String fields plus a list of image strings, an int free-shipping
 * value and a nested ShareInfoBean. Setters store values as given and getters return them,
 * including the list reference itself, with no conversion or checks. The class is Serializable, so
 * Java serialization also writes share_info, which requires ShareInfoBean to be Serializable
 * whenever share_info is non-null. toString prints every field, with share_info shown through its
 * own toString.
 */
package com.telvoro.sschat.c2c.bean;

import com.bean.ShareInfoBean;

import java.io.Serializable;
import java.util.List;

public class VipGoodsBean implements Serializable {

    private String id;
    private String card_type;
    private String title;
    private String cover;
    /**
     * images_json and images_list are independent fields: setting one never fills or updates the
     * other, so callers that use both must keep them in step.
     */
    private String images_json;
    private String explain;
    private String desc;
    /**
     * A String, so counting with it needs Integer.parseInt, which throws NumberFormatException on
     * non-integer text such as 1.5.
     */
    private String lucky_coupon_num;
    /**
     * create_time and update_time are kept as given text; nothing checks that update_time is not
     * earlier than create_time.
     */
    private String create_time;
    private String update_time;
    private String sale_text;
    private String privilege_text;
    private String ship_text;
    private ShareInfoBean share_info;
    private String btn_msg;
    private List<String> images_list;
    /**
     * An int rather than a boolean, reading as 0 when never set; nothing here limits it to
     * particular values.
     */
    private int is_free_shipping;

    public String getBtn_msg() {
        return btn_msg;
    }

    public String getCard_type() {
        return card_type;
    }

    public String getCover() {
        return cover;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDesc() {
        return desc;
    }

    public String getExplain() {
        return explain;
    }

    public String getId() {
        return id;
    }

    public String getImages_json() {
        return images_json;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this bean and what
     * toString prints.
     */
    public List<String> getImages_list() {
        return images_list;
    }

    public int getIs_free_shipping() {
        return is_free_shipping;
    }

    public String getLucky_coupon_num() {
        return lucky_coupon_num;
    }

    public String getPrivilege_text() {
        return privilege_text;
    }

    public String getSale_text() {
        return sale_text;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public String getShip_text() {
        return ship_text;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setBtn_msg(String btn_msg) {
        this.btn_msg = btn_msg;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages_json(String images_json) {
        this.images_json = images_json;
    }

    public void setImages_list(List<String> images_list) {
        this.images_list = images_list;
    }

    public void setIs_free_shipping(int is_free_shipping) {
        this.is_free_shipping = is_free_shipping;
    }

    public void setLucky_coupon_num(String lucky_coupon_num) {
        this.lucky_coupon_num = lucky_coupon_num;
    }

    public void setPrivilege_text(String privilege_text) {
        this.privilege_text = privilege_text;
    }

    public void setSale_text(String sale_text) {
        this.sale_text = sale_text;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }

    public void setShip_text(String ship_text) {
        this.ship_text = ship_text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Fields print in an order that differs from their declarations: images_list comes before
     * sale_text and is_free_shipping comes last; a field added to the class appears here only if
     * it is added by hand.
     */
    @Override
    public String toString() {
        return "VipGoodsBean{" +
                "id='" + id + '\'' +
                ", card_type='" + card_type + '\'' +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", images_json='" + images_json + '\'' +
                ", explain='" + explain + '\'' +
                ", desc='" + desc + '\'' +
                ", lucky_coupon_num='" + lucky_coupon_num + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", images_list=" + images_list +
                ", sale_text='" + sale_text + '\'' +
                ", privilege_text='" + privilege_text + '\'' +
                ", ship_text='" + ship_text + '\'' +
                ", share_info=" + share_info +
                ", btn_msg='" + btn_msg + '\'' +
                ", is_free_shipping=" + is_free_shipping +
                '}';
    }
}
