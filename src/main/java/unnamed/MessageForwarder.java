/*
 * Turns the given messages, or archive records rebuilt as messages, into templates, and from the
 * constructor starts a background thread that sends a fresh copy of each template to each target,
 * all templates for one target before the next. Each copy carries the template's body and its
 * extras except "select", plus the target, chat type and default attributes.
 */
package unnamed;

import android.net.Uri;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.telvoro.sschat.entity.group.ArchiveBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sends copies of messages (or of archived chat records) to several users or groups, one message
 * after another on a thread of its own, waiting the forward interval of the settings between two
 * (0 means the short automatic interval). Progress is reported after each message.
 */
public class MessageForwarder {
    /**
     * Called on the sending thread, once per message sent.
     */
    public interface OnProgressListener {
        /** finished: this was the last conversation's message; indexes count from 1. */
        void onProgress(boolean finished, int conversationIndex, int conversationCount, int messageIndex, int messageCount);
    }

    /**
     * Also used when the setting is negative.
     */
    private static final long AUTO_INTERVAL_MS = 500;

    private final EMMessage.ChatType chatType;
    private final List<String> targets;
    private final List<EMMessage> templates;
    private final OnProgressListener listener;

    public MessageForwarder(EMMessage.ChatType chatType, List<String> targets, List<EMMessage> messages, OnProgressListener listener) {
        this.chatType = chatType;
        // The lists are copied, so the caller may change its own lists once the constructor
        // returns.
        this.targets = new ArrayList<>(targets);
        this.templates = new ArrayList<>(messages);
        this.listener = listener;
        // Sending starts on another thread here, so the constructor returns without waiting for
        // any send.
        start();
    }

    public MessageForwarder(List<String> targets, List<ArchiveBean> records, EMMessage.ChatType chatType, OnProgressListener listener) {
        this.chatType = chatType;
        this.targets = new ArrayList<>(targets);
        this.templates = new ArrayList<>();
        for (ArchiveBean record : records) {
            EMMessage message = fromRecord(record);
            // Records of an unrecognised type are dropped, so progress counts only the kept
            // templates.
            if (message != null) templates.add(message);
        }
        this.listener = listener;
        start();
    }

    private static EMMessage fromRecord(ArchiveBean record) {
        EMMessage message;
        // Type "0" gives a text message; "1", "2" and "3" give image, video and voice messages
        // that point at the record's remote files.
        if ("0".equals(record.getType())) {
            return EMMessage.createTxtSendMessage(record.getText(), null);
        } else if ("1".equals(record.getType())) {
            message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
            EMImageMessageBody body = new EMImageMessageBody((Uri) null);
            body.setRemoteUrl(record.getRemotePath());
            message.addBody(body);
        } else if ("2".equals(record.getType())) {
            message = EMMessage.createSendMessage(EMMessage.Type.VIDEO);
            EMVideoMessageBody body = new EMVideoMessageBody(null, null, record.getDuration(), record.getVideoFileLength());
            body.setRemoteUrl(record.getRemotePath());
            body.setThumbnailUrl(record.getThumbnailRemotePath());
            message.addBody(body);
        } else if ("3".equals(record.getType())) {
            message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
            EMVoiceMessageBody body = new EMVoiceMessageBody((Uri) null, record.getDuration());
            body.setRemoteUrl(record.getRemotePath());
            message.addBody(body);
        } else {
            return null;
        }
        return message;
    }

    private void start() {
        new Thread(this::forwardAll, "message-forwarder").start();
    }

    private void forwardAll() {
        // Read once per run; a setting of 3 gives 3000 ms between sends.
        int seconds = PreferenceManager.getInstance().getForwardInterval();
        long interval = seconds > 0 ? seconds * 1000L : AUTO_INTERVAL_MS;
        for (int c = 0; c < targets.size(); c++) {
            for (int m = 0; m < templates.size(); m++) {
                EMClient.getInstance().chatManager().sendMessage(copy(templates.get(m), targets.get(c)));
                if (listener != null) {
                    // With 2 targets and 3 templates, the sixth and last call reports (true, 2, 2,
                    // 3, 3).
                    listener.onProgress(c == targets.size() - 1 && m == templates.size() - 1, c + 1, targets.size(), m + 1, templates.size());
                }
                // No wait follows the very last message.
                if (c < targets.size() - 1 || m < templates.size() - 1) {
                    try {
                        Thread.sleep(interval);
                    } catch (InterruptedException e) {
                        // An interrupt ends the run at once, and the event below is then not
                        // posted.
                        return;
                    }
                }
            }
        }
        // Posted from this background thread after the loops finish.
        EventBus.getDefault().post("ReceiveImMessage");
    }

    private EMMessage copy(EMMessage template, String to) {
        EMMessage message = EMMessage.createSendMessage(template.getType());
        // Text bodies are rebuilt from their text; other bodies are shared, so every copy of an
        // image uses the template's body object.
        message.addBody(template.getBody() instanceof EMTextMessageBody
                ? new EMTextMessageBody(((EMTextMessageBody) template.getBody()).getMessage()) : template.getBody());
        for (Map.Entry<String, Object> e : template.ext().entrySet()) {
            // Custom extras carry over to each copy; only "select" is left out.
            if (!"select".equals(e.getKey())) message.ext().put(e.getKey(), e.getValue());
        }
        message.setTo(to);
        message.setChatType(chatType);
        EaseUI.setDefAttribute(message);
        return message;
    }
}
