/*
 * Describes one piece of archived chat content: a type string plus either text or a remote media
 * path with an optional thumbnail, duration and file size. Each constructor fills only the fields
 * its form needs and leaves the rest at null or zero. setUser copies the sender's id, name and
 * avatar out of the attributes of an EMMessage, filling those three fields separately from any
 * constructor.
 */
package com.telvoro.sschat.entity.group;

import com.hyphenate.chat.EMMessage;

import java.io.Serializable;

public class ArchiveBean implements Serializable {

    /**
     * Text form: only type and text are set; both media paths stay null and the numbers stay 0.
     */
    public ArchiveBean(String type, String text) {
        this.type = type;
        this.text = text;
    }

    // 自己拓展--------
    private String user_id;  // id
    private String name;  // username
    private String head_img;
    private int duration;
    //--------------------
    private String type;
    private String text;
    private String thumbnailRemotePath;
    private String remotePath;
    private long videoFileLength;

    public int getDuration() {
        return duration;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getName() {
        return name;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public String getText() {
        return text;
    }

    public String getThumbnailRemotePath() {
        return thumbnailRemotePath;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public long getVideoFileLength() {
        return videoFileLength;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setThumbnailRemotePath(String thumbnailRemotePath) {
        this.thumbnailRemotePath = thumbnailRemotePath;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads the "user_id", "name" and "head_img" string attributes with null as the fallback for
     * any that are missing, so a message lacking them overwrites earlier values with null.
     */
    public void setUser(EMMessage emMessage) {
        this.user_id =emMessage.getStringAttribute("user_id",null);
        this.name = emMessage.getStringAttribute("name",null);
        this.head_img = emMessage.getStringAttribute("head_img",null);
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVideoFileLength(long videoFileLength) {
        this.videoFileLength = videoFileLength;
    }

    /**
     * Media with a thumbnail; duration and videoFileLength stay 0 and text stays null.
     */
    public ArchiveBean(String type, String remotePath, String thumbnailRemotePath) {
        this.type = type;
        this.remotePath = remotePath;
        this.thumbnailRemotePath = thumbnailRemotePath;
    }

    /**
     * Media with a play length but no thumbnail; thumbnailRemotePath and text stay null.
     */
    public ArchiveBean(String type, String remotePath, int duration) {
        this.type = type;
        this.remotePath = remotePath;
        this.duration = duration;
    }


    /**
     * The only constructor that sets videoFileLength, filling every media field in one call.
     */
    public ArchiveBean(String type, String remotePath, String thumbnailRemotePath, int duration, long videoFileLength) {
        this.type = type;
        this.remotePath = remotePath;
        this.thumbnailRemotePath = thumbnailRemotePath;
        this.duration = duration;
        this.videoFileLength = videoFileLength;
    }
}
