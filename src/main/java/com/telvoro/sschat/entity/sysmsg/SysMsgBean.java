/*
 * Carries twenty values of mixed type (Strings, ints, longs and a float) and flattens them into an
 * Android Parcel and back. The protected Parcel constructor and writeToParcel walk the fields in
 * the same declared order with matching typed calls, and CREATOR connects that constructor to
 * Android's unparceling. Between those two ends the object is a plain mutable holder whose setters
 * store values unchecked, and toString gives a one-line dump for logging.
 */
package com.telvoro.sschat.entity.sysmsg;

import android.os.Parcel;
import android.os.Parcelable;

public class SysMsgBean implements Parcelable {

    private String table;
    private String msg;
    /**
     * The numeric fields type, all, time_expire, progress and hd_time default to 0 until set or
     * read from a Parcel; unlike the Strings they can never be null.
     */
    private int type;
    private String lucky_user_one;
    private String lucky_user_two;
    private String uid;
    private String prize;
    private String info;
    private String head;
    private String desc;
    private String id;
    private String golden_id;
    private String message_id;
    private String study_type;
    private int all;
    private String title2;
    private long time_expire;
    private String lucky_coupon_num;
    /**
     * A float holds fractions such as 0.5, but only about seven significant digits of precision.
     */
    private float progress;
    private long hd_time;

    /**
     * Each read must pair with the write at the same position and of the same type: if one read
     * used readLong where writeToParcel used writeInt, it would consume part of the next field and
     * shift every value after it.
     */
    protected SysMsgBean(Parcel in) {
        table = in.readString();
        msg = in.readString();
        type = in.readInt();
        lucky_user_one = in.readString();
        lucky_user_two = in.readString();
        uid = in.readString();
        prize = in.readString();
        info = in.readString();
        head = in.readString();
        desc = in.readString();
        id = in.readString();
        golden_id = in.readString();
        message_id = in.readString();
        study_type = in.readString();
        all = in.readInt();
        title2 = in.readString();
        time_expire = in.readLong();
        lucky_coupon_num = in.readString();
        // progress is the only float, so readFloat here pairs with writeFloat at the same position
        // in writeToParcel.
        progress = in.readFloat();
        hd_time = in.readLong();
    }

    public int getAll() {
        return all;
    }

    public String getDesc() {
        return desc;
    }

    public String getGolden_id() {
        return golden_id;
    }

    public long getHd_time() {
        return hd_time;
    }

    public String getHead() {
        return head;
    }

    public String getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getLucky_coupon_num() {
        return lucky_coupon_num;
    }

    public String getLucky_user_one() {
        return lucky_user_one;
    }

    public String getLucky_user_two() {
        return lucky_user_two;
    }

    public String getMessage_id() {
        return message_id;
    }

    public String getMsg() {
        return msg;
    }

    public String getPrize() {
        return prize;
    }

    public float getProgress() {
        return progress;
    }

    public String getStudy_type() {
        return study_type;
    }

    public String getTable() {
        return table;
    }

    public long getTime_expire() {
        return time_expire;
    }

    public String getTitle2() {
        return title2;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGolden_id(String golden_id) {
        this.golden_id = golden_id;
    }

    public void setHd_time(long hd_time) {
        this.hd_time = hd_time;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLucky_coupon_num(String lucky_coupon_num) {
        this.lucky_coupon_num = lucky_coupon_num;
    }

    public void setLucky_user_one(String lucky_user_one) {
        this.lucky_user_one = lucky_user_one;
    }

    public void setLucky_user_two(String lucky_user_two) {
        this.lucky_user_two = lucky_user_two;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setStudy_type(String study_type) {
        this.study_type = study_type;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public void setTime_expire(long time_expire) {
        this.time_expire = time_expire;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // head and desc are not among the printed fields, so their values don't appear in this
        // output; all other eighteen fields do.
        return "SysMsgBean{" +
                "table='" + table + '\'' +
                ", msg='" + msg + '\'' +
                ", type=" + type +
                ", lucky_user_one='" + lucky_user_one + '\'' +
                ", lucky_user_two='" + lucky_user_two + '\'' +
                ", uid='" + uid + '\'' +
                ", prize='" + prize + '\'' +
                ", info='" + info + '\'' +
                ", id='" + id + '\'' +
                ", golden_id='" + golden_id + '\'' +
                ", message_id='" + message_id + '\'' +
                ", study_type='" + study_type + '\'' +
                ", all=" + all +
                ", title2='" + title2 + '\'' +
                ", time_expire=" + time_expire +
                ", lucky_coupon_num='" + lucky_coupon_num + '\'' +
                ", progress=" + progress +
                ", hd_time=" + hd_time +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0: the flattened form contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below is the read order in the Parcel constructor; adding a field means
        // inserting its write and its read at the same position in both methods.
        dest.writeString(this.table);
        dest.writeString(this.msg);
        dest.writeInt(this.type);
        dest.writeString(this.lucky_user_one);
        dest.writeString(this.lucky_user_two);
        dest.writeString(this.uid);
        dest.writeString(this.prize);
        dest.writeString(this.info);
        dest.writeString(this.head);
        dest.writeString(this.desc);
        dest.writeString(this.id);
        dest.writeString(this.golden_id);
        dest.writeString(this.message_id);
        dest.writeString(this.study_type);
        dest.writeInt(this.all);
        dest.writeString(this.title2);
        dest.writeLong(this.time_expire);
        dest.writeString(this.lucky_coupon_num);
        dest.writeFloat(this.progress);
        dest.writeLong(this.hd_time);
    }

    /**
     * Public no-argument constructor for instances built in code; Strings start null and numbers
     * start at 0.
     */
    public SysMsgBean() {
    }

    /**
     * Must stay public, static, final and named CREATOR for Android's unparceling to find it.
     */
    public static final Parcelable.Creator<SysMsgBean> CREATOR = new Parcelable.Creator<SysMsgBean>() {
        @Override
        public SysMsgBean createFromParcel(Parcel source) {
            return new SysMsgBean(source);
        }

        @Override
        public SysMsgBean[] newArray(int size) {
            // Returns an array of nulls of the given size.
            return new SysMsgBean[size];
        }
    };
}
