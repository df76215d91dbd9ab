// Stand-in for EaseUI (com.hyphenate.easeui): group messages that ask for read receipts ("ding"
// messages) and the users who have read them, kept in memory.
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EaseDingMessageHelper {
    public interface IAckUserUpdateListener {
        void onUpdate(List<String> newUserList);
    }

    private static final String KEY = "EMDingMessage";
    private static final EaseDingMessageHelper INSTANCE = new EaseDingMessageHelper();
    private final Map<String, List<String>> ackUsers = new HashMap<>();
    private final Map<String, IAckUserUpdateListener> listeners = new HashMap<>();

    public static EaseDingMessageHelper get() {
        return INSTANCE;
    }

    public boolean isDingMessage(EMMessage message) {
        return message.getBooleanAttribute(KEY, false);
    }

    public synchronized void setUserUpdateListener(EMMessage message, IAckUserUpdateListener listener) {
        if (listener == null) listeners.remove(message.getMsgId());
        else listeners.put(message.getMsgId(), listener);
    }

    /** This user has read a ding message: the sender's list of readers grows. */
    public void sendAckMessage(EMMessage message) {
        if (!isDingMessage(message) || message.direct() != EMMessage.Direct.RECEIVE) return;
        List<String> users;
        IAckUserUpdateListener listener;
        synchronized (this) {
            // Records the reader only in this device's list and calls the listener; no
            // acknowledgement goes out, unlike EaseUI, which sends the sender a command message.
            users = ackUsers.computeIfAbsent(message.getMsgId(), k -> new ArrayList<>());
            String me = EMClient.getInstance().getCurrentUser();
            if (me == null || users.contains(me)) return;
            users.add(me);
            users = new ArrayList<>(users);
            listener = listeners.get(message.getMsgId());
        }
        if (listener != null) listener.onUpdate(users);
    }

    public synchronized void delete(EMMessage message) {
        ackUsers.remove(message.getMsgId());
        listeners.remove(message.getMsgId());
    }

    public synchronized void delete(EMConversation conversation) {
        for (EMMessage m : conversation.getAllMessages()) delete(m);
    }
}
