// Stand-in for the IM chat SDK (com.hyphenate): the callback of an IM operation that answers a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String error);
}
