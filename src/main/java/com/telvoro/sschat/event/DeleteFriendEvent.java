/*
 * Carries one member_id string in a public field set by the constructor.
 */
package com.telvoro.sschat.event;

public class DeleteFriendEvent {

    public String member_id;

    public DeleteFriendEvent(String member_id) {
        this.member_id = member_id;
    }
}
