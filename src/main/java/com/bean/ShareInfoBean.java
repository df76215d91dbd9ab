/*
 * Holds what a share shows. It implements both Serializable and Parcelable, so it can be put into
 * an intent either way. The Parcel constructor and writeToParcel must keep the same field order,
 * and CREATOR ties them together.
 */
package com.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * What a share shows: title, description, image and the link it opens.
 */
public class ShareInfoBean implements Serializable, Parcelable {
    private String share_title;
    private String share_desc;
    private String share_img;
    private String share_url;

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }


    public ShareInfoBean() {
    }

    protected ShareInfoBean(Parcel in) {
        // Fields are read in the order writeToParcel writes them: title, desc, img, url. Changing
        // one order without the other would put values in the wrong fields.
        share_title = in.readString();
        share_desc = in.readString();
        share_img = in.readString();
        share_url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(share_title);
        dest.writeString(share_desc);
        dest.writeString(share_img);
        dest.writeString(share_url);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<ShareInfoBean> CREATOR = new Creator<ShareInfoBean>() {
        @Override
        public ShareInfoBean createFromParcel(Parcel in) {
            return new ShareInfoBean(in);
        }

        @Override
        public ShareInfoBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, for the platform to fill.
            return new ShareInfoBean[size];
        }
    };
}
