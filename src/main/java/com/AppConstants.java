package com;

/**
 * Constants the app signs its requests with.
 */
public class AppConstants {
    /**
     * The app key mixed into the Api-Token of every request; this one is the local build's.
     */
    private static final String SIGN = "sschat-local-sign";

    public static String getSIGN() {
        return SIGN;
    }
}
