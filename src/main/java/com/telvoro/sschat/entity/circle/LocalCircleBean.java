/*
 * Holds a post being put together on the device: text, picture paths, a video path, an int mode,
 * an address with coordinates, friends to remind, and a CirclePermissionBean. Every setter stores
 * the given reference as is, without copying. The class is not Serializable.
 */
package com.telvoro.sschat.entity.circle;

import com.telvoro.sschat.entity.friend.FriendBean;

import java.util.List;

public class LocalCircleBean {

    private String text;
    /**
     * Entries are plain strings; the setter keeps the caller's list itself, so later changes to
     * that list show up here.
     */
    private List<String> pictureList;
    private String videoPath;
    /**
     * No values for mode are defined in this class.
     */
    private int mode;
    private String address;
    /**
     * The coordinates are strings that default to "0" rather than null when no location is set. A
     * setter can still replace them with null.
     */
    private String longitude = "0";
    private String latitude = "0";
    private List<FriendBean> remindFriendList;
    /**
     * Held by reference, so its title and content are derived by that bean's getters when read.
     */
    private CirclePermissionBean circlePermissionBean;

    public String getAddress() {
        return address;
    }

    public CirclePermissionBean getCirclePermissionBean() {
        return circlePermissionBean;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getMode() {
        return mode;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public List<FriendBean> getRemindFriendList() {
        return remindFriendList;
    }

    public String getText() {
        return text;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCirclePermissionBean(CirclePermissionBean circlePermissionBean) {
        this.circlePermissionBean = circlePermissionBean;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public void setRemindFriendList(List<FriendBean> remindFriendList) {
        this.remindFriendList = remindFriendList;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
