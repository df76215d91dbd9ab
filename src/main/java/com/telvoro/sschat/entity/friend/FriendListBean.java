/*
 * Wraps the friend list as a single field, read through getFriend_list with no setter.
 */
package com.telvoro.sschat.entity.friend;

import java.io.Serializable;
import java.util.List;

/** The friend list of friend/v1/friend/choose. */
public class FriendListBean implements Serializable {
    private List<FriendBean> friend_list;

    public List<FriendBean> getFriend_list() {
        return friend_list;
    }
}
