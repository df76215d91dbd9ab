// Stand-in for RxEasyHttp (com.zhouyou.http), which no registry here serves: the cache modes a request can ask for.
package com.zhouyou.http.cache.model;

public enum CacheMode {
    /** network only, nothing stored */
    NO_CACHE,
    /** network only, as the HTTP headers say */
    DEFAULT,
    /** network only, the answer is stored */
    ONLYREMOTE,
    /** stored answer only */
    ONLYCACHE,
    /** network first, the stored answer when the network fails */
    FIRSTREMOTE,
    /** stored answer first, the network when nothing is stored */
    FIRSTCACHE,
    /** stored answer, then the network answer */
    CACHEANDREMOTE,
    /** stored answer, then the network answer when it differs */
    CACHEANDREMOTEDISTINCT
}
