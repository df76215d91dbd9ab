/*
 * Carries a group id in a public, mutable field set by its only constructor.
 */
package com.telvoro.sschat.event;

public class QuitGroupEvent {

    public String groupId;

    public QuitGroupEvent(String groupId) {
        this.groupId = groupId;
    }
}
