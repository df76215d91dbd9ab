package unnamed;

import android.text.TextUtils;

/**
 * Checks of mainland mobile numbers: 11 digits starting with 1.
 */
public class PhoneUtils {

    public static boolean isMobileNumber(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isValid(String phone) {
        return isMobileNumber(phone);
    }
}
