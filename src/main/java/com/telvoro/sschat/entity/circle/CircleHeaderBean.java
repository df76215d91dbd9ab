/*
 * A plain mutable holder for the head of the moments list. Every field has a getter and a setter,
 * so code can build it field by field and change the badge in place.
 */
package com.telvoro.sschat.entity.circle;

/**
 * The head of the moments list: the member's name, avatar and cover, and the new-message badge.
 */
public class CircleHeaderBean {
    private String userId;
    private String userName;
    private String userHeadImg;
    /**
     * The cover image string used behind the list head.
     */
    private String momentListBg;
    /**
     * An int count, so a badge reading 3 is stored as 3 with no parsing.
     */
    private int newMsgNum;
    /**
     * The avatar shown with the badge, kept separate from userHeadImg.
     */
    private String newMsgUserHeadImg;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public String getMomentListBg() {
        return momentListBg;
    }

    public void setMomentListBg(String momentListBg) {
        this.momentListBg = momentListBg;
    }

    public int getNewMsgNum() {
        return newMsgNum;
    }

    public void setNewMsgNum(int newMsgNum) {
        this.newMsgNum = newMsgNum;
    }

    public String getNewMsgUserHeadImg() {
        return newMsgUserHeadImg;
    }

    public void setNewMsgUserHeadImg(String newMsgUserHeadImg) {
        this.newMsgUserHeadImg = newMsgUserHeadImg;
    }

}
