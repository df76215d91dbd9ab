package unnamed;

import android.content.Context;

/**
 * Ends the stored login session (token and user) before a forced logout.
 */
public class SessionHelper {

    public static void setup(Context context) {
        UserPrefs.removePreference(context, "TOKEN");
        UserPrefs.removePreference(context, "USER_ID");
        UserPrefs.removePreference(context, "USER");
    }
}
