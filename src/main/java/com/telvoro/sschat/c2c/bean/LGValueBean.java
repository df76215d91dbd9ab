/*
 * Parcelable holder for a result with nine String fields, two lists of LGCardBean and an int
 * status. writeToParcel and the protected Parcel constructor must keep the same order. That order
 * places the two lists between the fourth and fifth strings rather than after all the Strings.
 * Each list is written with writeTypedList and rebuilt through LGCardBean.CREATOR.
 */
package com.telvoro.sschat.c2c.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LGValueBean implements Parcelable {

    private String loss_msg;
    private String lucky_value;
    private String exchange_integral_msg;
    private String lucky_text;
    private String id;
    private String assets_type;
    private String msg;
    private String chance;
    private String type;
    /**
     * The declaration order here differs from the Parcel order, and only the Parcel order matters:
     * list and prize_list are read fifth and sixth.
     */
    private List<LGCardBean> list;
    private List<LGCardBean> prize_list;

    /**
     * An int, so it reads 0 when never set; it is the last value in the Parcel.
     */
    private int lucky_value_status;

    public int getLucky_value_status() {
        return lucky_value_status;
    }

    public void setLucky_value_status(int lucky_value_status) {
        this.lucky_value_status = lucky_value_status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLoss_msg() {
        return loss_msg;
    }

    public void setLoss_msg(String loss_msg) {
        this.loss_msg = loss_msg;
    }

    public String getLucky_value() {
        return lucky_value;
    }

    public void setLucky_value(String lucky_value) {
        this.lucky_value = lucky_value;
    }

    public String getExchange_integral_msg() {
        return exchange_integral_msg;
    }

    public void setExchange_integral_msg(String exchange_integral_msg) {
        this.exchange_integral_msg = exchange_integral_msg;
    }

    public String getLucky_text() {
        return lucky_text;
    }

    public void setLucky_text(String lucky_text) {
        this.lucky_text = lucky_text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAssets_type() {
        return assets_type;
    }

    public void setAssets_type(String assets_type) {
        this.assets_type = assets_type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getChance() {
        return chance;
    }

    public void setChance(String chance) {
        this.chance = chance;
    }

    public List<LGCardBean> getList() {
        return list;
    }

    public void setList(List<LGCardBean> list) {
        this.list = list;
    }

    public List<LGCardBean> getPrize_list() {
        return prize_list;
    }

    public void setPrize_list(List<LGCardBean> prize_list) {
        this.prize_list = prize_list;
    }

    public LGValueBean() {
    }

    protected LGValueBean(Parcel in) {
        this.loss_msg = in.readString();
        this.lucky_value = in.readString();
        this.exchange_integral_msg = in.readString();
        this.lucky_text = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so a null list
        // stays null rather than becoming empty. Each element is built by LGCardBean's Parcel
        // constructor.
        this.list = in.createTypedArrayList(LGCardBean.CREATOR);
        this.prize_list = in.createTypedArrayList(LGCardBean.CREATOR);
        this.id = in.readString();
        this.assets_type = in.readString();
        this.msg = in.readString();
        this.chance = in.readString();
        this.type = in.readString();
        // readInt comes last because writeInt comes last; reading it earlier would consume bytes
        // that belong to a string.
        this.lucky_value_status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.loss_msg);
        dest.writeString(this.lucky_value);
        dest.writeString(this.exchange_integral_msg);
        dest.writeString(this.lucky_text);
        // writeTypedList writes the size and then each card through LGCardBean.writeToParcel, so
        // any change to LGCardBean's parcel layout changes this layout too.
        dest.writeTypedList(this.list);
        dest.writeTypedList(this.prize_list);
        dest.writeString(this.id);
        dest.writeString(this.assets_type);
        dest.writeString(this.msg);
        dest.writeString(this.chance);
        dest.writeString(this.type);
        dest.writeInt(this.lucky_value_status);
    }

    @Override
    public int describeContents() {
        // Returns 0, and the nested cards also report 0, so no file descriptors are declared.
        return 0;
    }

    /**
     * Lets Android rebuild this bean from a Parcel; createFromParcel delegates to the protected
     * constructor.
     */
    public static final Parcelable.Creator<LGValueBean> CREATOR = new Parcelable.Creator<LGValueBean>() {
        @Override
        public LGValueBean createFromParcel(Parcel source) {
            return new LGValueBean(source);
        }

        @Override
        public LGValueBean[] newArray(int size) {
            return new LGValueBean[size];
        }
    };
}
