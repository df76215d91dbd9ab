// Stand-in for the IM chat SDK (com.hyphenate): conversations and messages on this device, each
// member's apart. A sent message lands in its conversation at once and is marked sent on the SDK's
// worker thread, where its status callback answers; then a copy is delivered into the conversations
// of its receivers (the other party, or the group's other members), which they see when they log in
// on this device. A recalled message leaves its conversation; there is no server history.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /** A sent message is marked sent this long after sendMessage, so a status callback set just after it is heard. */
    private static final long SEND_DELAY_MS = 100;

    private final EMClient client;
    /** Each member's conversations; those of the member logged in are `conversations`. */
    private final Map<String, Map<String, EMConversation>> members = new HashMap<>();
    private Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** The member who logs in sees that member's own conversations, with what was delivered to them. */
    synchronized void switchTo(String user) {
        conversations = members.computeIfAbsent(user, u -> new LinkedHashMap<>());
    }

    /** A copy of a sent message lands in the conversations of each receiver. */
    private synchronized void deliver(EMMessage message) {
        List<String> receivers = new ArrayList<>();
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            receivers.add(message.getTo());
        } else if (client.groupManager().getGroup(message.getTo()) != null) {
            receivers.addAll(client.groupManager().getGroup(message.getTo()).getMembers());
        }
        for (String user : receivers) {
            if (user == null || user.equals(message.getFrom())) continue;
            EMMessage copy = message.receivedCopy(user);
            members.computeIfAbsent(user, u -> new LinkedHashMap<>())
                    .computeIfAbsent(copy.conversationId(), id -> new EMConversation(id, typeOf(copy.getChatType())))
                    .insertMessage(copy);
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    private static EMConversation.EMConversationType typeOf(EMMessage.ChatType chatType) {
        if (chatType == EMMessage.ChatType.GroupChat) return EMConversation.EMConversationType.GroupChat;
        if (chatType == EMMessage.ChatType.ChatRoom) return EMConversation.EMConversationType.ChatRoom;
        return EMConversation.EMConversationType.Chat;
    }

    public EMConversation getConversation(String id) {
        synchronized (this) {
            return id == null ? null : conversations.get(id);
        }
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = id == null ? null : conversations.get(id);
        if (conversation == null && createIfNotExists && id != null) {
            conversation = new EMConversation(id, type == null ? EMConversation.EMConversationType.Chat : type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation conversation = conversations.remove(id);
        if (conversation != null && deleteMessages) conversation.clearAllMessages();
        return conversation != null;
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation c : conversations.values()) count += c.getUnreadMsgCount();
        return count;
    }

    public synchronized void markAllConversationsAsRead() {
        for (EMConversation c : conversations.values()) c.markAllMessagesAsRead();
    }

    private EMConversation conversationOf(EMMessage message) {
        return getConversation(message.conversationId(), typeOf(message.getChatType()), true);
    }

    public void sendMessage(final EMMessage message) {
        if (message.getFrom() == null) message.setFrom(client.getCurrentUser());
        message.setDirection(EMMessage.Direct.SEND);
        message.setUnread(false);
        message.setStatus(EMMessage.Status.INPROGRESS);
        EMConversation conversation = message.getType() == EMMessage.Type.CMD ? null : conversationOf(message);
        if (conversation != null) conversation.insertMessage(message);
        client.runLater(() -> {
            if (client.getCurrentUser() == null || message.getTo() == null) {
                message.setStatus(EMMessage.Status.FAIL);
                if (message.callback != null) {
                    if (client.getCurrentUser() == null) message.callback.onError(201, "not logged in");
                    else message.callback.onError(500, "no receiver");
                }
                return;
            }
            if (message.getBody() instanceof EMFileMessageBody) {
                EMFileMessageBody body = (EMFileMessageBody) message.getBody();
                if (body.getRemoteUrl() == null && body.getLocalUri() != null) body.setRemoteUrl(body.getLocalUri().toString());
            }
            message.progress = 100;
            message.setStatus(EMMessage.Status.SUCCESS);
            if (message.getType() != EMMessage.Type.CMD) deliver(message);
            if (message.callback != null) {
                message.callback.onProgress(100, null);
                message.callback.onSuccess();
            }
            for (EMMessageListener l : listeners) l.onMessageChanged(message, null);
        }, SEND_DELAY_MS);
    }

    /** Keeps a message in its conversation without sending it. */
    public void saveMessage(EMMessage message) {
        EMConversation conversation = conversationOf(message);
        if (conversation != null) conversation.insertMessage(message);
    }

    public boolean updateMessage(EMMessage message) {
        EMConversation conversation = getConversation(message.conversationId());
        return conversation != null && conversation.updateMessage(message);
    }

    /** Messages that arrived elsewhere land in their conversations; message listeners hear of them. */
    public void importMessages(List<EMMessage> messages) {
        List<EMMessage> plain = new ArrayList<>();
        List<EMMessage> cmd = new ArrayList<>();
        for (EMMessage m : messages) {
            m.setStatus(EMMessage.Status.SUCCESS);
            if (m.getType() == EMMessage.Type.CMD) {
                cmd.add(m);
            } else if (conversationOf(m) != null) {
                conversationOf(m).insertMessage(m);
                plain.add(m);
            }
        }
        client.run(() -> {
            for (EMMessageListener l : listeners) {
                if (!plain.isEmpty()) l.onMessageReceived(plain);
                if (!cmd.isEmpty()) l.onCmdMessageReceived(cmd);
            }
        });
    }

    public EMMessage getMessage(String msgId) {
        for (EMConversation c : getAllConversations().values()) {
            EMMessage m = c.getMessage(msgId, false);
            if (m != null) return m;
        }
        return null;
    }

    /**
     * Only the conversation of the member who is logged in loses the message. The copies that
     * deliver() put into the receivers' conversations stay there, unlike the SDK, whose recall
     * also takes the message away from the receivers.
     */
    public void recallMessage(EMMessage message) throws HyphenateException {
        if (message == null) throw new HyphenateException(500, "message is null");
        EMConversation conversation = getConversation(message.conversationId());
        if (conversation == null || conversation.getMessage(message.getMsgId(), false) == null) {
            throw new HyphenateException(500, "message not found");
        }
        conversation.removeMessage(message.getMsgId());
        List<EMMessage> recalled = Collections.singletonList(message);
        client.run(() -> {
            for (EMMessageListener l : listeners) l.onMessageRecalled(recalled);
        });
    }

    /**
     * The `to` argument is ignored here. The SDK sends a read receipt to that user, but this stub
     * only marks the message read and acked on this device. It does that only when getMessage
     * finds the message among the logged-in member's conversations.
     */
    public void ackMessageRead(String to, String msgId) throws HyphenateException {
        EMMessage m = getMessage(msgId);
        if (m != null) {
            m.setUnread(false);
            m.setAcked(true);
        }
    }

    /** There is no server: the history is what this device holds. */
    public void asyncFetchHistoryMessage(String conversationId, EMConversation.EMConversationType type, int pageSize, String startMsgId, EMValueCallBack<EMCursorResult<EMMessage>> callback) {
        client.run(() -> {
            EMConversation conversation = getConversation(conversationId, type, true);
            List<EMMessage> page = conversation.loadMoreMsgFromDB(startMsgId, pageSize);
            String cursor = page.isEmpty() ? "" : page.get(0).getMsgId();
            callback.onSuccess(new EMCursorResult<>(page, cursor));
        });
    }
}
