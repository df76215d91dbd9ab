package unnamed;

import android.content.Context;

import com.hyphenate.chat.EMClient;

/**
 * The chat records this device keeps for one user or group.
 */
public class ChatDbHelper {
    private final Context context;

    public ChatDbHelper(Context context) {
        this.context = context;
    }

    /** Removes the conversation with the user or group and its messages. */
    public void deleteByUser(String userId) {
        EMClient.getInstance().chatManager().deleteConversation(userId, true);
    }
}
