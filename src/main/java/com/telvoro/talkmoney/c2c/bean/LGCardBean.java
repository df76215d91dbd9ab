/*
 * Carries one card record as seventeen nullable strings and moves it between Android components
 * through Parcelable. writeToParcel writes the fields in a fixed order, and the protected Parcel
 * constructor reads them back in that same order. CREATOR is what the framework calls to rebuild
 * single instances and arrays. The getters, setters and toString add no logic.
 */
package com.telvoro.talkmoney.c2c.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LGCardBean implements Parcelable {

    private String change_desc; // 兑换
    private String card_num;
    private String create_time; // 创建时间
    private String coupon_num;
    private String status_name; // 状态名称
    private String status; // 状态码
    private String group_name;
    private String group_code;
    private String rebase_name; // 返现名称
    private String title;
    private String type;
    private String change_price; // 兑换 - 金额
    private String lucky_value_num;
    private String id; // 卡片ID
    private String img; // 图片地址
    private String active_value_num;
    private String name;

    /**
     * Leaves every field null, for code that fills the bean through setters.
     */
    public LGCardBean() {
    }

    public String getActive_value_num() {
        return active_value_num;
    }

    public String getCard_num() {
        return card_num;
    }

    public String getChange_desc() {
        return change_desc;
    }

    public String getChange_price() {
        return change_price;
    }

    public String getCoupon_num() {
        return coupon_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getGroup_code() {
        return group_code;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getLucky_value_num() {
        return lucky_value_num;
    }

    public String getName() {
        return name;
    }

    public String getRebase_name() {
        return rebase_name;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setActive_value_num(String active_value_num) {
        this.active_value_num = active_value_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public void setChange_desc(String change_desc) {
        this.change_desc = change_desc;
    }

    public void setChange_price(String change_price) {
        this.change_price = change_price;
    }

    public void setCoupon_num(String coupon_num) {
        this.coupon_num = coupon_num;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setGroup_code(String group_code) {
        this.group_code = group_code;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLucky_value_num(String lucky_value_num) {
        this.lucky_value_num = lucky_value_num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRebase_name(String rebase_name) {
        this.rebase_name = rebase_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Lists every field except active_value_num, so that value never appears in text built from
     * this string.
     */
    @Override
    public String toString() {
        return "LGCardBean{" +
                "change_desc='" + change_desc + '\'' +
                ", card_num='" + card_num + '\'' +
                ", create_time='" + create_time + '\'' +
                ", coupon_num='" + coupon_num + '\'' +
                ", status_name='" + status_name + '\'' +
                ", status='" + status + '\'' +
                ", group_name='" + group_name + '\'' +
                ", group_code='" + group_code + '\'' +
                ", rebase_name='" + rebase_name + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", change_price='" + change_price + '\'' +
                ", lucky_value_num='" + lucky_value_num + '\'' +
                ", id='" + id + '\'' +
                ", img='" + img + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Returns 0 because the bean holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * This order is a contract with LGCardBean(Parcel): the Nth writeString pairs with the Nth
     * readString. Adding, removing or reordering a field must be done in both places, or every
     * later field is read into the wrong slot. writeString accepts null and the matching
     * readString returns null, so unset fields come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.change_desc);
        dest.writeString(this.card_num);
        dest.writeString(this.create_time);
        dest.writeString(this.coupon_num);
        dest.writeString(this.status_name);
        dest.writeString(this.status);
        dest.writeString(this.group_name);
        dest.writeString(this.group_code);
        dest.writeString(this.rebase_name);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.change_price);
        dest.writeString(this.lucky_value_num);
        dest.writeString(this.id);
        dest.writeString(this.img);
        dest.writeString(this.name);
        // Written after name even though the field is declared before it; the constructor follows
        // this write order, not the declaration order.
        dest.writeString(this.active_value_num);
    }

    /**
     * Rebuilds a bean from a parcel written by writeToParcel. It expects the parcel to be
     * positioned at the first of the seventeen strings and leaves it just past the last one. That
     * lets an enclosing object such as LGValueBean keep reading its own fields afterwards.
     */
    protected LGCardBean(Parcel in) {
        this.change_desc = in.readString();
        this.card_num = in.readString();
        this.create_time = in.readString();
        this.coupon_num = in.readString();
        this.status_name = in.readString();
        this.status = in.readString();
        this.group_name = in.readString();
        this.group_code = in.readString();
        this.rebase_name = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.change_price = in.readString();
        this.lucky_value_num = in.readString();
        this.id = in.readString();
        this.img = in.readString();
        this.name = in.readString();
        this.active_value_num = in.readString();
    }

    /**
     * Parcelable requires this field. Parcel.createTypedArrayList and similar calls use
     * createFromParcel to rebuild each instance; newArray only allocates an array of nulls of the
     * given size.
     */
    public static final Creator<LGCardBean> CREATOR = new Creator<LGCardBean>() {
        @Override
        public LGCardBean createFromParcel(Parcel source) {
            return new LGCardBean(source);
        }

        @Override
        public LGCardBean[] newArray(int size) {
            return new LGCardBean[size];
        }
    };
}
