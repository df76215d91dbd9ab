// Stand-in for the IM chat SDK (com.hyphenate): listener for what happens to the groups the user owns.
package com.hyphenate;

public interface EMGroupChangeListener {
    /** A user asks to join a group this user owns, with the reason the application carries. */
    void onRequestToJoinReceived(String groupId, String groupName, String applicant, String reason);
}
