/*
 * Carries a result made of text messages, a status int and two lists of LGCardBean, and sends it
 * between Android components through Parcelable. writeToParcel and the protected Parcel
 * constructor process the fields in one shared sequence. That sequence differs from declaration
 * order: the two lists come right after lucky_text. Each list entry is flattened by LGCardBean's
 * own writeToParcel and rebuilt through LGCardBean.CREATOR.
 */
package com.telvoro.talkmoney.c2c.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LGValueBean implements Parcelable {

    private String loss_msg;
    private String lucky_value;
    private String exchange_integral_msg;
    private String lucky_text;
    private String prize_id;
    private String jump_type;
    private String msg;
    private String chance;
    private String type;
    private int lucky_value_status;
    /**
     * With no import, this is the LGCardBean in the same package, so the nested list writes and
     * reads use its CREATOR and field order.
     */
    private List<LGCardBean> list;
    private List<LGCardBean> prize_list;

    /**
     * Leaves the strings and lists null and lucky_value_status at 0.
     */
    public LGValueBean() {
    }

    public String getChance() {
        return chance;
    }

    public String getExchange_integral_msg() {
        return exchange_integral_msg;
    }

    public String getJump_type() {
        return jump_type;
    }

    public List<LGCardBean> getList() {
        return list;
    }

    public String getLoss_msg() {
        return loss_msg;
    }

    public String getLucky_text() {
        return lucky_text;
    }

    public String getLucky_value() {
        return lucky_value;
    }

    public int getLucky_value_status() {
        return lucky_value_status;
    }

    public String getMsg() {
        return msg;
    }

    public String getPrize_id() {
        return prize_id;
    }

    public List<LGCardBean> getPrize_list() {
        return prize_list;
    }

    public String getType() {
        return type;
    }

    public void setChance(String chance) {
        this.chance = chance;
    }

    public void setExchange_integral_msg(String exchange_integral_msg) {
        this.exchange_integral_msg = exchange_integral_msg;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public void setList(List<LGCardBean> list) {
        this.list = list;
    }

    public void setLoss_msg(String loss_msg) {
        this.loss_msg = loss_msg;
    }

    public void setLucky_text(String lucky_text) {
        this.lucky_text = lucky_text;
    }

    public void setLucky_value(String lucky_value) {
        this.lucky_value = lucky_value;
    }

    public void setLucky_value_status(int lucky_value_status) {
        this.lucky_value_status = lucky_value_status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPrize_id(String prize_id) {
        this.prize_id = prize_id;
    }

    public void setPrize_list(List<LGCardBean> prize_list) {
        this.prize_list = prize_list;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns 0 because neither this bean nor its nested cards hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.loss_msg);
        dest.writeString(this.lucky_value);
        dest.writeString(this.exchange_integral_msg);
        dest.writeString(this.lucky_text);
        // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back into
        // null. A null list and an empty list therefore each come back as they were, and null
        // entries come back as null.
        dest.writeTypedList(this.list);
        dest.writeTypedList(this.prize_list);
        dest.writeString(this.prize_id);
        dest.writeString(this.jump_type);
        dest.writeString(this.msg);
        dest.writeString(this.chance);
        dest.writeString(this.type);
        // Written last, so the constructor's readInt must also come last.
        dest.writeInt(this.lucky_value_status);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; any mismatch shifts every later field. For
     * example, swapping the two list reads would put prize_list data into list.
     */
    protected LGValueBean(Parcel in) {
        this.loss_msg = in.readString();
        this.lucky_value = in.readString();
        this.exchange_integral_msg = in.readString();
        this.lucky_text = in.readString();
        this.list = in.createTypedArrayList(LGCardBean.CREATOR);
        this.prize_list = in.createTypedArrayList(LGCardBean.CREATOR);
        this.prize_id = in.readString();
        this.jump_type = in.readString();
        this.msg = in.readString();
        this.chance = in.readString();
        this.type = in.readString();
        this.lucky_value_status = in.readInt();
    }

    /**
     * Parcelable requires this field. createFromParcel delegates to the Parcel constructor, and
     * newArray only allocates an array of nulls.
     */
    public static final Creator<LGValueBean> CREATOR = new Creator<LGValueBean>() {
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
