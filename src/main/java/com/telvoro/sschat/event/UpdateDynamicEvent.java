/*
 * Mutable snapshot for one item keyed by a string id. It holds counts for comments, likes,
 * receives, red packets and shares, the int values isLike and isReceive, and a deletion flag.
 * There is no declared constructor, so every int starts at 0, id at null and isDeleteDynamic at
 * false until a setter runs. A reader therefore cannot tell an unset count from a real zero.
 */
package com.telvoro.sschat.event;

//圈子点赞状态
public class UpdateDynamicEvent {

    private int commentNum;
    private String id;
    private int isLike;
    private int isReceive;
    private int likeNum;
    private int receiveNum;
    private int redPacketNum;
    private int shareNum;
    private boolean isDeleteDynamic;

    public int getCommentNum() {
        return commentNum;
    }

    public String getId() {
        return id;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getReceiveNum() {
        return receiveNum;
    }

    public int getRedPacketNum() {
        return redPacketNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public boolean isDeleteDynamic() {
        return isDeleteDynamic;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * The boolean accessors follow the JavaBean is/set pattern, so the property is named
     * deleteDynamic while the field keeps the is prefix.
     */
    public void setDeleteDynamic(boolean deleteDynamic) {
        isDeleteDynamic = deleteDynamic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setReceiveNum(int receiveNum) {
        this.receiveNum = receiveNum;
    }

    public void setRedPacketNum(int redPacketNum) {
        this.redPacketNum = redPacketNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }
}
