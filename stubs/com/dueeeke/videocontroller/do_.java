// Stand-in for DKVideoPlayer's video preloader (com.dueeeke.videocontroller, obfuscated name do_,
// as the callers name it). Without a cache server nothing is fetched ahead: the play URL is the URL.
package com.dueeeke.videocontroller;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class do_ {
    private static do_ instance;
    private final Map<String, Integer> pending = new LinkedHashMap<>();

    /** getInstance */
    public static synchronized do_ if__3(Context context) {
        if (instance == null) instance = new do_();
        return instance;
    }

    /** addPreloadTask(url, position) */
    public synchronized void do__4(String url, int position) {
        if (url != null) pending.put(url, position);
    }

    /** getPlayUrl(url) */
    public synchronized String for__3(String url) {
        pending.remove(url);
        return url;
    }
}
