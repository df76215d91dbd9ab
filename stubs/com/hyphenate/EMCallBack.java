// Stand-in for the IM chat SDK (com.hyphenate), which needs its server, an account and native code
// that can't be had: the result callback of an IM operation.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
