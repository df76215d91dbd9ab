package unnamed;

import com.hyphenate.chat.EMClient;
import com.telvoro.sschat.common.RentApp;

/**
 * Starts the chat SDK's core for the application once the user has agreed to the privacy terms.
 */
public class SdkInitializer {

    public static void initCore() {
        EMClient.getInstance().init(RentApp.getInstance());
    }
}
