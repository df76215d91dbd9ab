/*
 * Holds a video's url, local path and cover. It can be sent between Android components either as a
 * Parcelable or through Java serialization.
 */
package com.telvoro.sschat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class VideoBean implements Parcelable, Serializable {
    private String url;
    private String path;
    private String cover;

    public String getCover() {
        return cover;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public VideoBean(String path) {
        this.path = path;
    }

    public VideoBean() {
    }

    public VideoBean(String path, String cover) {
        this.path = path;
        this.cover = cover;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them (url, path, cover); reordering
     * either side alone would swap values on unparcelling.
     */
    protected VideoBean(Parcel in) {
        this.url = in.readString();
        this.path = in.readString();
        this.cover = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.path);
        dest.writeString(this.cover);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays of them from a
     * Parcel.
     */
    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };
}
