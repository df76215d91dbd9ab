package unnamed;

import android.content.Context;

import com.geetest.sdk.GT3GeetestUtils;

/**
 * Runs the captcha check that comes before an SMS code is sent, and reports its outcome.
 */
public class SmsHelper {
    private GT3GeetestUtils captcha;

    /** onVerified(challenge, validate, seccode), onClosed(times closed), onFailed(error). */
    public interface Listener extends GT3GeetestUtils.Listener {
    }

    public void init(Context context, Listener listener) {
        captcha = new GT3GeetestUtils(context);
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
