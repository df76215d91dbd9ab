// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry here serves: an interstitial that is never filled.
package com.qq.e.ads.interstitial2;

public class UnifiedInterstitialAD {
    private boolean destroyed;

    public void close() {
    }

    public void destroy() {
        destroyed = true;
    }
}
