// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves: a banner in the given container.
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.a.b.i;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;

public class ADSuyiBannerAd extends i<ADSuyiBannerAdListener> {
    private final ViewGroup container;
    private long autoRefreshInterval;

    public ADSuyiBannerAd(Activity activity, ViewGroup container) {
        super(activity);
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }

    /** Seconds; 0 = no refresh. */
    public void setAutoRefreshInterval(long seconds) {
        autoRefreshInterval = Math.max(0, seconds);
    }

    public long getAutoRefreshInterval() {
        return autoRefreshInterval;
    }

    @Override
    public void release() {
        super.release();
        if (container != null) container.removeAllViews();
    }
}
