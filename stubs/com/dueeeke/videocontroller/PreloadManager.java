// Stand-in for DKVideoPlayer's video preloader, PreloadManager (kept in com.dueeeke.videocontroller,
// where the callers look for it). Without a cache server nothing is fetched ahead: the play URL is the URL.
package com.dueeeke.videocontroller;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class PreloadManager {
    private static PreloadManager instance;
    private final Map<String, Integer> pending = new LinkedHashMap<>();

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) instance = new PreloadManager();
        return instance;
    }

    public synchronized void addPreloadTask(String url, int position) {
        if (url != null) pending.put(url, position);
    }

    public synchronized String getPlayUrl(String url) {
        pending.remove(url);
        return url;
    }
}
