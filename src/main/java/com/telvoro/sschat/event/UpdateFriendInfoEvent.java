/*
 * Holds a friend's member id and remark name as strings. Both are null until set, since the object
 * is built with the default constructor and filled through the setters.
 */
package com.telvoro.sschat.event;

public class UpdateFriendInfoEvent {
    private String memberId;
    private String remarkName;

    public String getMemberId() {

        return memberId;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }
}
