// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves: a splash ad in its container.
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.a.b.i;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.ad.widget.ADSuyiSplashAdContainer;

public class ADSuyiSplashAd extends i<ADSuyiSplashAdListener> {
    public static final long DEFAULT_TIMEOUT_MS = 5000;

    private final ADSuyiSplashAdContainer container;
    private boolean autoSkip;
    private long timeout = DEFAULT_TIMEOUT_MS;

    public ADSuyiSplashAd(Activity activity, ViewGroup parent) {
        super(activity);
        container = new ADSuyiSplashAdContainer(activity);
        if (parent != null) parent.addView(container, new ViewGroup.LayoutParams(-1, -1));
    }

    public ADSuyiSplashAdContainer getContainer() {
        return container;
    }

    /** Whether the app set its own skip view; it can't here, so the platform's own is used. */
    public boolean isSetSkipView(String platform) {
        return false;
    }

    public void setAutoSkip(boolean autoSkip) {
        this.autoSkip = autoSkip;
    }

    /** The time one platform gets for this position, in ms. */
    public long getPlatformTimeout(String posId) {
        return timeout;
    }
}
