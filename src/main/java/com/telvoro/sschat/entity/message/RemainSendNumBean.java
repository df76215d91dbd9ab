/*
 * Pairs two user ids, userId and toChatUserId, with a sent count, a qualification string and flags
 * for sender, receiver, reply, reward and info display. It extends LitePalSupport, so instances
 * map to rows of a local LitePal table and inherit its save and delete methods.
 */
package com.telvoro.sschat.entity.message;

import org.litepal.crud.LitePalSupport;

public class RemainSendNumBean extends LitePalSupport {
    /**
     * LitePal turns field names into column names, so renaming a field changes the stored schema.
     */
    private String userId;
    private String toChatUserId;
    private String hasQualified;
    private boolean showInfo;
    private boolean hasReward;
    /**
     * isSender and isReceiver are exposed as the properties sender and receiver, through
     * isSender()/setSender() and isReceiver()/setReceiver().
     */
    private boolean isSender;
    private boolean isReceiver;
    private boolean hasReply;
    /**
     * A plain int that starts at 0; it changes only through setHadSentNum, which stores any value.
     */
    private int hadSentNum;

    /**
     * LitePal builds instances reflectively when it reads rows back, and that needs this public
     * no-argument constructor.
     */
    public RemainSendNumBean() {
    }


    /**
     * Lists every field except hasQualified.
     */
    @Override
    public String toString() {
        return "RemainSendNumBean{" +
                "userId='" + userId + '\'' +
                ", toChatUserId='" + toChatUserId + '\'' +
                ", showInfo=" + showInfo +
                ", hasReward=" + hasReward +
                ", isSender=" + isSender +
                ", isReceiver=" + isReceiver +
                ", hasReply=" + hasReply +
                ", hadSentNum=" + hadSentNum +
                '}';
    }

    public int getHadSentNum() {
        return hadSentNum;
    }

    public String getHasQualified() {
        return hasQualified;
    }

    public String getToChatUserId() {
        return toChatUserId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isHasReply() {
        return hasReply;
    }

    public boolean isHasReward() {
        return hasReward;
    }

    public boolean isReceiver() {
        return isReceiver;
    }

    public boolean isSender() {
        return isSender;
    }

    public boolean isShowInfo() {
        return showInfo;
    }

    public void setHadSentNum(int hadSentNum) {
        this.hadSentNum = hadSentNum;
    }

    public void setHasQualified(String hasQualified) {
        this.hasQualified = hasQualified;
    }

    public void setHasReply(boolean hasReply) {
        this.hasReply = hasReply;
    }

    public void setHasReward(boolean hasReward) {
        this.hasReward = hasReward;
    }

    public void setReceiver(boolean receiver) {
        isReceiver = receiver;
    }

    public void setSender(boolean sender) {
        isSender = sender;
    }

    public void setShowInfo(boolean showInfo) {
        this.showInfo = showInfo;
    }

    public void setToChatUserId(String toChatUserId) {
        this.toChatUserId = toChatUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
