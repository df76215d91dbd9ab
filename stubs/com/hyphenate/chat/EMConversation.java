// Stand-in for the IM chat SDK (com.hyphenate): a conversation kept on this device, its messages in
// time order; unread counts and the last message follow the messages it holds.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {Chat, GroupChat, ChatRoom, DiscussionGroup, HelpDesk}

    public enum EMSearchDirection {UP, DOWN}

    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    private String extField = "";

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type == EMConversationType.GroupChat || type == EMConversationType.ChatRoom;
    }

    /**
     * Every message the conversation holds is returned here, while the SDK's getAllMessages
     * returns only those already loaded into memory.
     */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized EMMessage getLatestMessageFromOthers() {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).direct() == EMMessage.Direct.RECEIVE) return messages.get(i);
        }
        return null;
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage m : messages) {
            if (m.isUnread()) count++;
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage m : messages) m.setUnread(false);
    }

    public synchronized void markMessageAsRead(String msgId) {
        EMMessage m = find(msgId);
        if (m != null) m.setUnread(false);
    }

    public synchronized EMMessage getMessage(String msgId, boolean markAsRead) {
        EMMessage m = find(msgId);
        if (m != null && markAsRead) m.setUnread(false);
        return m;
    }

    private EMMessage find(String msgId) {
        for (EMMessage m : messages) {
            if (m.getMsgId().equals(msgId)) return m;
        }
        return null;
    }

    public synchronized void removeMessage(String msgId) {
        EMMessage m = find(msgId);
        if (m != null) messages.remove(m);
    }

    public synchronized void clearAllMessages() {
        messages.clear();
    }

    /**
     * In this stub clear() empties the same list as clearAllMessages(). In the SDK, clear() drops
     * only the messages held in memory, and clearAllMessages() also deletes them from the local
     * database.
     */
    public synchronized void clear() {
        clearAllMessages();
    }

    /** Adds a message in time order; a message with the same id replaces the stored one. */
    public synchronized void insertMessage(EMMessage message) {
        EMMessage old = find(message.getMsgId());
        if (old != null) messages.remove(old);
        int i = messages.size();
        while (i > 0 && messages.get(i - 1).getMsgTime() > message.getMsgTime()) i--;
        messages.add(i, message);
    }

    /**
     * Here the message is placed by its time, as insertMessage does, while the SDK's appendMessage
     * adds it at the end.
     */
    public void appendMessage(EMMessage message) {
        insertMessage(message);
    }

    public synchronized boolean updateMessage(EMMessage message) {
        EMMessage old = find(message.getMsgId());
        if (old == null) return false;
        messages.set(messages.indexOf(old), message);
        return true;
    }

    /** The page of messages older than startMsgId (all of them are held in memory). */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        if (startMsgId != null && !startMsgId.isEmpty()) {
            EMMessage m = find(startMsgId);
            if (m != null) end = messages.indexOf(m);
        }
        return new ArrayList<>(messages.subList(Math.max(0, end - pageSize), end));
    }

    public synchronized List<EMMessage> searchMsgFromDB(EMMessage.Type type, long timeStamp, int maxCount, String from, EMSearchDirection direction) {
        List<EMMessage> found = new ArrayList<>();
        for (EMMessage m : messages) {
            if (m.getType() == type && matches(m, timeStamp, from, direction)) found.add(m);
        }
        return limit(found, maxCount, direction);
    }

    public synchronized List<EMMessage> searchMsgFromDB(String keywords, long timeStamp, int maxCount, String from, EMSearchDirection direction) {
        List<EMMessage> found = new ArrayList<>();
        for (EMMessage m : messages) {
            if (m.getBody() instanceof EMTextMessageBody && matches(m, timeStamp, from, direction)
                    && (keywords == null || ((EMTextMessageBody) m.getBody()).getMessage().contains(keywords))) {
                found.add(m);
            }
        }
        return limit(found, maxCount, direction);
    }

    private static boolean matches(EMMessage m, long timeStamp, String from, EMSearchDirection direction) {
        if (from != null && !from.isEmpty() && !from.equals(m.getFrom())) return false;
        if (timeStamp <= 0) return true;
        return direction == EMSearchDirection.UP ? m.getMsgTime() < timeStamp : m.getMsgTime() > timeStamp;
    }

    private static List<EMMessage> limit(List<EMMessage> found, int maxCount, EMSearchDirection direction) {
        if (found.size() <= maxCount) return found;
        return direction == EMSearchDirection.UP
                ? new ArrayList<>(found.subList(found.size() - maxCount, found.size()))
                : new ArrayList<>(found.subList(0, maxCount));
    }

    public String getExtField() {
        return extField;
    }

    public void setExtField(String extField) {
        this.extField = extField;
    }
}
