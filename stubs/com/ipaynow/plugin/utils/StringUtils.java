// Stand-in for the IPayNow plugin's string helpers (com.ipaynow.plugin.utils).
package com.ipaynow.plugin.utils;

public class StringUtils {
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
