/*
 * Carries six text fields and can travel between Android components either as a Parcelable or
 * through Java serialization. The Parcel constructor and writeToParcel must read and write the
 * fields in the same order: mobile, weibo, qq, email, time, wx. The getters and setters only store
 * and return the raw strings, with no checks or defaults, so any field may be null.
 */
package com.telvoro.sschat.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AboutBean implements Parcelable, Serializable {

    private String kf_mobile;
    private String kf_weibo;
    private String kf_qq;
    private String kf_email;
    private String kf_time;
    private String kf_wx;

    /**
     * Rebuilds an instance by reading the six strings in exactly the order writeToParcel writes
     * them. Reordering or adding a field on only one side shifts every later value into the wrong
     * field without raising any error.
     */
    protected AboutBean(Parcel in) {
        kf_mobile = in.readString();
        kf_weibo = in.readString();
        kf_qq = in.readString();
        kf_email = in.readString();
        kf_time = in.readString();
        kf_wx = in.readString();
    }

    /**
     * The Parcelable machinery uses this factory to recreate instances; createFromParcel hands the
     * Parcel straight to the protected constructor.
     */
    public static final Creator<AboutBean> CREATOR = new Creator<AboutBean>() {
        @Override
        public AboutBean createFromParcel(Parcel in) {
            return new AboutBean(in);
        }

        @Override
        public AboutBean[] newArray(int size) {
            return new AboutBean[size];
        }
    };

    /**
     * Lets callers build an empty instance and fill it through the setters, since the only other
     * constructor needs a Parcel.
     */
    public AboutBean() {}

    public String getKf_email() {
        return kf_email;
    }

    public String getKf_mobile() {
        return kf_mobile;
    }

    public String getKf_qq() {
        return kf_qq;
    }

    public String getKf_time() {
        return kf_time;
    }

    public String getKf_weibo() {
        return kf_weibo;
    }

    public String getKf_wx() {
        return kf_wx;
    }

    public void setKf_email(String kf_email) {
        this.kf_email = kf_email;
    }

    public void setKf_mobile(String kf_mobile) {
        this.kf_mobile = kf_mobile;
    }

    public void setKf_qq(String kf_qq) {
        this.kf_qq = kf_qq;
    }

    public void setKf_time(String kf_time) {
        this.kf_time = kf_time;
    }

    public void setKf_weibo(String kf_weibo) {
        this.kf_weibo = kf_weibo;
    }

    public void setKf_wx(String kf_wx) {
        this.kf_wx = kf_wx;
    }


    @Override
    public String toString() {
        return "AboutBean{" +
                "kf_mobile='" + kf_mobile + '\'' +
                ", kf_weibo='" + kf_weibo + '\'' +
                ", kf_qq='" + kf_qq + '\'' +
                ", kf_email='" + kf_email + '\'' +
                ", kf_time='" + kf_time + '\'' +
                '}';
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(kf_mobile);
        parcel.writeString(kf_weibo);
        parcel.writeString(kf_qq);
        parcel.writeString(kf_email);
        parcel.writeString(kf_time);
        parcel.writeString(kf_wx);
    }
}
