// Stand-in for DKVideoPlayer's video-cache proxy holder (com.dueeeke.videocontroller, obfuscated
// name for_, as the callers name it). There is no local cache server: the proxy URL is the URL.
package com.dueeeke.videocontroller;

import android.content.Context;

public class for_ {
    private static for_ instance;

    /** getProxy(context) */
    public static synchronized for_ do__4(Context context) {
        if (instance == null) instance = new for_();
        return instance;
    }

    /** getProxyUrl(url) */
    public String break__2(String url) {
        return url;
    }
}
