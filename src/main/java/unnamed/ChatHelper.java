package unnamed;

import com.hyphenate.easeui.utils.PreferenceManager;

/**
 * Who this user is to the chat service.
 */
public class ChatHelper {
    /** Keeps this user's chat user name (the member id), read when the chat service is not logged in. */
    public static void setUserId(String userId) {
        PreferenceManager.getInstance().setCurrentUserName(userId);
    }
}
