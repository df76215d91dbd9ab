/*
 * Groups an id, a user id, a background image, a video, a device string and a list of image
 * strings behind plain getters and setters. It is Serializable, and the List it holds must also be
 * serializable at runtime for serialization to succeed.
 */
package com.telvoro.sschat.entity.mine;

import java.io.Serializable;
import java.util.List;

public class BannerBean implements Serializable {
    private String id;

    private String user_id;
    private String bg_img;
    private String self_video;
    private String device;
    /**
     * The list is stored and returned as given, so callers share it and may see it as null.
     */
    private List<String> img;

    public String getBg_img() {
        return bg_img;
    }

    public String getDevice() {
        return device;
    }

    public String getId() {
        return id;
    }

    public List<String> getImg() {
        return img;
    }

    public String getSelf_video() {
        return self_video;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public void setSelf_video(String self_video) {
        this.self_video = self_video;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        // Appends the img list through its own toString, so a null list prints as "null" and a
        // filled one prints as its entries in brackets.
        return "BannerBean{" +
                "id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", img=" + img +
                ", bg_img='" + bg_img + '\'' +
                ", self_video='" + self_video + '\'' +
                ", device='" + device + '\'' +
                '}';
    }
}
