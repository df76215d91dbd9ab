/*
 * Pairs an int member_id with an int is_secret value. The constructor sets both, the setters can
 * replace them, and neither value is checked.
 */
package com.telvoro.sschat.event;

public class SetSecretFriendEvent {

    private int member_id;
    private int is_secret;

    public SetSecretFriendEvent(int member_id,int is_secret) {
        this.member_id = member_id;
        this.is_secret = is_secret;
    }

    public int getIs_secret() {
        return is_secret;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setIs_secret(int is_secret) {
        this.is_secret = is_secret;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }
}
