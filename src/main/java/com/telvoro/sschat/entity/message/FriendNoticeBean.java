/*
 * Carries two int counts, new friend applications and friends. Each reads 0 until its setter runs,
 * and nothing keeps the two in step.
 */
package com.telvoro.sschat.entity.message;

public class FriendNoticeBean {

    private int newFriendApplyNum;
    private int friendNum;

    public int getFriendNum() {
        return friendNum;
    }

    public int getNewFriendApplyNum() {
        return newFriendApplyNum;
    }

    public void setFriendNum(int friendNum) {
        this.friendNum = friendNum;
    }

    public void setNewFriendApplyNum(int newFriendApplyNum) {
        this.newFriendApplyNum = newFriendApplyNum;
    }
}
