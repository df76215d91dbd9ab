// Stand-in for the IM chat SDK (com.hyphenate): the checked error of its blocking calls.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    private int errorCode;

    public HyphenateException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public HyphenateException(String message) {
        this(1, message);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return getMessage();
    }
}
