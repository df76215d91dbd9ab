// Stand-in for the IM chat SDK's groups (com.hyphenate): groups are kept on this device. A group the
// device has not seen is made when it is first asked for, with this user as its owner and member;
// joining adds the user, and the members, admins, mute list and announcement follow the calls made.
// An application to join goes to the group's owner, whose listeners hear it when the owner logs in.
package com.hyphenate.chat;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every group call goes through groupOf, which turns an unknown id into a new local group instead
 * of asking a server as the SDK does. The mute calls run through client.run and answer by
 * callback.
 */
public class EMGroupManager {
    private final EMClient client;
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();
    /** owner -> applications waiting for the owner to log in: {groupId, groupName, applicant, reason} */
    private final Map<String, List<String[]>> applications = new HashMap<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups.values());
    }

    private synchronized EMGroup groupOf(String groupId) throws HyphenateException {
        if (groupId == null || groupId.isEmpty()) throw new HyphenateException(600, "invalid group id");
        EMGroup group = groups.get(groupId);
        if (group == null) {
            group = new EMGroup(groupId);
            String me = client.getCurrentUser();
            if (me != null) {
                group.owner = me;
                group.members.add(me);
            }
            groups.put(groupId, group);
        }
        return group;
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        return groupOf(groupId);
    }

    public void joinGroup(String groupId) throws HyphenateException {
        EMGroup group = groupOf(groupId);
        String me = client.getCurrentUser();
        synchronized (group) {
            if (me != null && !group.members.contains(me)) group.members.add(me);
        }
    }

    public void addUsersToGroup(String groupId, String[] newMembers) throws HyphenateException {
        EMGroup group = groupOf(groupId);
        synchronized (group) {
            for (String m : newMembers) {
                if (m != null && !group.members.contains(m)) group.members.add(m);
            }
        }
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    /** The application goes to the group's owner; where there is no other owner to ask, it is granted at once. */
    public void applyJoinToGroup(String groupId, String reason) throws HyphenateException {
        EMGroup group = groupOf(groupId);
        String me = client.getCurrentUser();
        // The application is granted at once when the group has no owner, or when the caller owns
        // it or already belongs to it, rather than always waiting for approval as in the SDK.
        // Otherwise the request waits under the owner's name until switchTo.
        if (group.owner == null || group.owner.equals(me) || group.getMembers().contains(me)) {
            joinGroup(groupId);
            return;
        }
        synchronized (this) {
            applications.computeIfAbsent(group.owner, o -> new ArrayList<>()).add(new String[]{groupId, group.groupName, me, reason});
        }
    }

    /** The user who logs in hears the applications to the groups they own. */
    void switchTo(String user) {
        List<String[]> waiting;
        synchronized (this) {
            waiting = applications.remove(user);
        }
        if (waiting == null) return;
        for (String[] a : waiting) for (EMGroupChangeListener l : listeners) l.onRequestToJoinReceived(a[0], a[1], a[2], a[3]);
    }

    public String fetchGroupAnnouncement(String groupId) throws HyphenateException {
        return groupOf(groupId).announcement;
    }

    public void updateGroupAnnouncement(String groupId, String announcement) throws HyphenateException {
        groupOf(groupId).announcement = announcement == null ? "" : announcement;
    }

    public EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize) throws HyphenateException {
        List<String> members = groupOf(groupId).getMembers();
        int from = 0;
        try {
            // The cursor here is the decimal start index, not a server token as in the SDK. With
            // 45 members and pageSize 20, an empty cursor gives members 0 to 19 and the cursor
            // "20", and the cursor "40" gives members 40 to 44 and "", which ends paging. A cursor
            // that cannot be parsed restarts at 0.
            if (cursor != null && !cursor.isEmpty()) from = Integer.parseInt(cursor);
        } catch (NumberFormatException ignored) {
        }
        int to = Math.min(members.size(), from + pageSize);
        List<String> page = from < to ? new ArrayList<>(members.subList(from, to)) : new ArrayList<>();
        return new EMCursorResult<>(page, to < members.size() ? String.valueOf(to) : "");
    }

    public void asyncFetchGroupMuteList(String groupId, int pageNum, int pageSize, EMValueCallBack<Map<String, Long>> callback) {
        client.run(() -> {
            try {
                List<Map.Entry<String, Long>> all = new ArrayList<>(groupOf(groupId).getMuteList().entrySet());
                Map<String, Long> page = new LinkedHashMap<>();
                int from = Math.max(0, (pageNum - 1) * pageSize);
                for (int i = from; i < all.size() && i < from + pageSize; i++) page.put(all.get(i).getKey(), all.get(i).getValue());
                callback.onSuccess(page);
            } catch (HyphenateException e) {
                callback.onError(e.getErrorCode(), e.getMessage());
            }
        });
    }

    public void aysncMuteGroupMembers(String groupId, List<String> members, long duration, EMValueCallBack<EMGroup> callback) {
        client.run(() -> {
            try {
                EMGroup group = groupOf(groupId);
                synchronized (group) {
                    for (String m : members) group.muteList.put(m, System.currentTimeMillis() + duration);
                }
                callback.onSuccess(group);
            } catch (HyphenateException e) {
                callback.onError(e.getErrorCode(), e.getMessage());
            }
        });
    }

    public void asyncUnMuteGroupMembers(String groupId, List<String> members, EMValueCallBack<EMGroup> callback) {
        client.run(() -> {
            try {
                EMGroup group = groupOf(groupId);
                synchronized (group) {
                    for (String m : members) group.muteList.remove(m);
                }
                callback.onSuccess(group);
            } catch (HyphenateException e) {
                callback.onError(e.getErrorCode(), e.getMessage());
            }
        });
    }

    public void muteAllMembers(String groupId, EMValueCallBack<EMGroup> callback) {
        setAllMuted(groupId, true, callback);
    }

    public void unmuteAllMembers(String groupId, EMValueCallBack<EMGroup> callback) {
        setAllMuted(groupId, false, callback);
    }

    private void setAllMuted(String groupId, boolean muted, EMValueCallBack<EMGroup> callback) {
        client.run(() -> {
            try {
                EMGroup group = groupOf(groupId);
                group.allMemberMuted = muted;
                callback.onSuccess(group);
            } catch (HyphenateException e) {
                callback.onError(e.getErrorCode(), e.getMessage());
            }
        });
    }
}
