/*
 * Holds six text values and moves them across Android Parcel boundaries. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, because a Parcel is read back by
 * position. The static CREATOR is the entry Android uses to rebuild instances and to allocate
 * arrays of them.
 */
package com.telvoro.sschat.entity.sysmsg;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductBean implements Parcelable {

    private String msg;
    private String time;
    private String content;
    private String productImg;
    private String no;
    private String link;

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getMsg() {
        return msg;
    }

    public String getNo() {
        return no;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "ProductBean{" +
                "msg='" + msg + '\'' +
                ", time='" + time + '\'' +
                ", content='" + content + '\'' +
                ", productImg='" + productImg + '\'' +
                ", no='" + no + '\'' +
                ", link='" + link + '\'' +
                '}';
    }

    /**
     * Public no-argument constructor for building an instance in code and filling it through the
     * setters; every field starts null.
     */
    public ProductBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 to say the flattened form holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the wire order: msg, time, content, productImg, no, link. Swapping two writes
        // without swapping the matching reads would, for example, put the link text into no.
        dest.writeString(this.msg);
        dest.writeString(this.time);
        dest.writeString(this.content);
        dest.writeString(this.productImg);
        dest.writeString(this.no);
        dest.writeString(this.link);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; a null written with writeString comes
     * back as null.
     */
    protected ProductBean(Parcel in) {
        this.msg = in.readString();
        this.time = in.readString();
        this.content = in.readString();
        this.productImg = in.readString();
        this.no = in.readString();
        this.link = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR, so it must stay public, static and named this
     * way.
     */
    public static final Parcelable.Creator<ProductBean> CREATOR = new Parcelable.Creator<ProductBean>() {
        @Override
        public ProductBean createFromParcel(Parcel source) {
            return new ProductBean(source);
        }

        @Override
        public ProductBean[] newArray(int size) {
            // Returns an array of the given size with every slot null; the framework fills the
            // slots.
            return new ProductBean[size];
        }
    };
}
