package unnamed;

import com.hyphenate.chat.EMMessage;

/**
 * Told when a chat message (such as a red packet) is tapped.
 */
public interface OnMessageClickListener {
    void onMessageClick(EMMessage message);
}
