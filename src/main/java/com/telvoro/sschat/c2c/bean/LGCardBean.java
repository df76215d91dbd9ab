/*
 * Holds one card record as 17 nullable Strings, with getters, setters, a debug toString and
 * Parcelable support. writeToParcel and the protected Parcel constructor mirror each other field
 * by field, and Android rebuilds the object through CREATOR, so both lists must change together.
 * It is the element type of both lists in LGValueBean, which writes them with writeTypedList and
 * reads them back through this CREATOR.
 */
package com.telvoro.sschat.c2c.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LGCardBean implements Parcelable {

    /**
     * Every field is a String, including those that look like counts or prices, so no field has a
     * non-null default.
     */
    private String change_desc;
    private String card_num;
    private String create_time;
    private String coupon_num;
    private String status_name;
    private String status;
    private String group_name;
    private String group_code;
    private String rebase_name;
    private String title;
    private String type;
    private String change_price;
    private String lucky_value_num;
    private String id;
    private String img;
    private String name;
    /**
     * Declared, written and read last. A field added after it must also be appended at the end of
     * both writeToParcel and the Parcel constructor so that earlier positions stay unchanged.
     */
    private String active_value_num;

    public String getActive_value_num() {
        return active_value_num;
    }

    public void setActive_value_num(String active_value_num) {
        this.active_value_num = active_value_num;
    }

    public String getChange_desc() {
        return change_desc;
    }

    public void setChange_desc(String change_desc) {
        this.change_desc = change_desc;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(String coupon_num) {
        this.coupon_num = coupon_num;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_code() {
        return group_code;
    }

    public void setGroup_code(String group_code) {
        this.group_code = group_code;
    }

    public String getRebase_name() {
        return rebase_name;
    }

    public void setRebase_name(String rebase_name) {
        this.rebase_name = rebase_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChange_price() {
        return change_price;
    }

    public void setChange_price(String change_price) {
        this.change_price = change_price;
    }

    public String getLucky_value_num() {
        return lucky_value_num;
    }

    public void setLucky_value_num(String lucky_value_num) {
        this.lucky_value_num = lucky_value_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    @Override
    public String toString() {
        // Builds a one-line dump with each value in single quotes. A null field prints as 'null',
        // the same as the literal text null, so the two cannot be told apart here.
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

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, the only content flag Parcelable
        // defines.
        return 0;
    }

    /**
     * Writes 17 strings in a fixed order. A Parcel holds no field names, so the Parcel constructor
     * must read them in exactly this order. One mismatch shifts every later value into the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives it back as null, so unset fields survive
        // the round trip.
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
        dest.writeString(this.active_value_num);
    }

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public LGCardBean() {
    }

    /**
     * Reads the 17 values in the order writeToParcel wrote them: the first string read is
     * change_desc and the 17th is active_value_num. It is protected and reached through CREATOR.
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
     * Android calls createFromParcel to rebuild a card and newArray to make typed arrays;
     * LGValueBean passes this CREATOR to createTypedArrayList.
     */
    public static final Parcelable.Creator<LGCardBean> CREATOR = new Parcelable.Creator<LGCardBean>() {
        @Override
        public LGCardBean createFromParcel(Parcel source) {
            return new LGCardBean(source);
        }

        @Override
        public LGCardBean[] newArray(int size) {
            // Returns an array of the given length with every slot null.
            return new LGCardBean[size];
        }
    };
}
