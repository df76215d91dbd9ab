/*
 * Search history entry that LitePal can store as a table row through LitePalSupport, and that
 * Android can pass between components as a Parcelable. Each of the three constructors fills
 * content and sysTime. The parcel methods write and read the same three fields in one fixed order.
 */
package com.telvoro.sschat.entity.cps;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * 搜索历史
 */
public class SearchHistoryBean extends LitePalSupport implements Parcelable {

    private String content;
    private long sysTime;
    private String type;

    /**
     * Of the three public constructors, only this one fixes type at "1"; the (content, sysTime)
     * constructor leaves type null.
     */
    public SearchHistoryBean(String content) {
        this.content = content;
        this.sysTime=System.currentTimeMillis();
        type="1";
    }

    public String getContent() {
        return content;
    }

    public long getSysTime() {
        return sysTime;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SearchHistoryBean(String content, long sysTime) {
        this.content = content;
        this.sysTime = sysTime;
    }

    public SearchHistoryBean(String content, String type) {
        this.content = content;
        this.sysTime = System.currentTimeMillis();
        this.type = type;
    }

    /**
     * Must read content, sysTime and type in the order writeToParcel writes them; swapping two
     * reads would mix up values or break parsing.
     */
    protected SearchHistoryBean(Parcel in) {
        content = in.readString();
        sysTime = in.readLong();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeLong(sysTime);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchHistoryBean> CREATOR = new Creator<SearchHistoryBean>() {
        @Override
        public SearchHistoryBean createFromParcel(Parcel in) {
            return new SearchHistoryBean(in);
        }

        @Override
        public SearchHistoryBean[] newArray(int size) {
            return new SearchHistoryBean[size];
        }
    };
}
