// Stand-in for DKVideoPlayer's video-cache proxy holder, ProxyVideoCacheManager (kept in
// com.dueeeke.videocontroller, where the callers look for it); it also answers for the proxy server's
// getProxyUrl. There is no local cache server: the proxy URL is the URL.
package com.dueeeke.videocontroller;

import android.content.Context;

public class ProxyVideoCacheManager {
    private static ProxyVideoCacheManager instance;

    public static synchronized ProxyVideoCacheManager getProxy(Context context) {
        if (instance == null) instance = new ProxyVideoCacheManager();
        return instance;
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
