package unnamed;

import android.content.Context;

import com.geetest.sdk.for_;

/**
 * Runs the captcha check that comes before an SMS code is sent, and reports its outcome.
 */
public class SmsHelper {
    private for_ captcha;

    /** onVerified(challenge, validate, seccode), onClosed(times closed), onFailed(error). */
    public interface Listener extends for_.Listener {
    }

    public void init(Context context, Listener listener) {
        captcha = new for_(context);
        captcha.setListener(listener);
    }

    /** Shows the check for an SMS code of the given type. */
    public void verify(Context context, String type) {
        captcha.startCustomFlow();
    }

    public void onConfigurationChanged() {
        captcha.changeDialogLayout();
    }

    public void release() {
        captcha.destory();
    }
}
