// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves.
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.a.b.i;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

public class ADSuyiRewardVodAd extends i<ADSuyiRewardVodAdListener> {
    private long timeout = 10000;

    public ADSuyiRewardVodAd(Activity activity) {
        super(activity);
    }

    /** How long a load may take, in ms. */
    public long getTimeout() {
        return timeout;
    }
}
