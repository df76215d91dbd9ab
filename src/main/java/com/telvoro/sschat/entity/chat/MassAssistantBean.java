/*
 * Each instance is one LitePal row recording a mass send: its text and description, a dynamic id,
 * images, recipients, a send time, a voucher total, the owning userId and video fields. Values
 * that are lists are held as JSON strings, so callers encode them before set and decode them after
 * get. Every field has a plain getter and setter with no checks or defaults.
 */
package com.telvoro.sschat.entity.chat;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

/** A mass-send record kept on the device (LitePal): what was sent, to whom, and when. */
public class MassAssistantBean extends LitePalSupport implements Serializable {
    private String content;
    private String desc;
    private String dynamicId;
    /**
     * Holds JSON text rather than a list, so the stored row needs only a string column.
     */
    private String imageListJson;
    /**
     * Recipients picked by tag and those picked by user are stored in two separate JSON strings.
     */
    private String sendTagIdListJson;
    private String sendUserIdListJson;
    /**
     * The send time is a long, saved as a numeric column.
     */
    private long time;
    /**
     * The voucher total is a string, so parse it before any arithmetic.
     */
    private String totalVoucher;
    /**
     * userId ties each record to one member, which lets records of different members share the
     * same table.
     */
    private String userId;
    /**
     * The video cover and address are plain strings, separate from the image JSON.
     */
    private String videoIcon;
    private String videoUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getImageListJson() {
        return imageListJson;
    }

    public void setImageListJson(String imageListJson) {
        this.imageListJson = imageListJson;
    }

    public String getSendTagIdListJson() {
        return sendTagIdListJson;
    }

    public void setSendTagIdListJson(String sendTagIdListJson) {
        this.sendTagIdListJson = sendTagIdListJson;
    }

    public String getSendUserIdListJson() {
        return sendUserIdListJson;
    }

    public void setSendUserIdListJson(String sendUserIdListJson) {
        this.sendUserIdListJson = sendUserIdListJson;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTotalVoucher() {
        return totalVoucher;
    }

    public void setTotalVoucher(String totalVoucher) {
        this.totalVoucher = totalVoucher;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVideoIcon() {
        return videoIcon;
    }

    public void setVideoIcon(String videoIcon) {
        this.videoIcon = videoIcon;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
