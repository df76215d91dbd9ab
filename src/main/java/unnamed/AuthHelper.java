package unnamed;

import android.content.Context;

/**
 * The real-person (face) verification the certification centre hands to an outside service. That
 * service can't be had here: every attempt is refused through the listener and nothing is ever
 * verified. verifyCount counts the attempts (the centre offers a retry entry once it is above 0).
 */
public class AuthHelper {
    public static int verifyCount;
    private static AuthHelper instance;
    private Listener listener;

    public static synchronized AuthHelper getInstance(Context context) {
        if (instance == null) instance = new AuthHelper();
        return instance;
    }

    /** Listens for results that come back to the app under scheme. */
    public void bindListener(Listener listener, String scheme) {
        this.listener = listener;
    }

    public void startAuth(Listener listener, String url) {
        verifyCount++;
        if (listener != null) listener.onError(0, "认证服务暂不可用");
    }

    public void release() {
        listener = null;
    }

    public interface Listener {
        void onSuccess(int type, String msg);

        void onError(int type, String msg);
    }
}
