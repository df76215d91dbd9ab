// Stand-in for the Tencent X5 web view (com.tencent.smtt), which no registry here serves (its browser core is a native download).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
