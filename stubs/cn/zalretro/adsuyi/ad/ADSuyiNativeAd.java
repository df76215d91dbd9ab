// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves: a request for a number of feed ads.
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.a.b.i;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;

public class ADSuyiNativeAd extends i<ADSuyiNativeAdListener> {
    private ADSuyiExtraParams localExtraParams;
    private int count = 1;
    private boolean mute = true;

    public ADSuyiNativeAd(Activity activity) {
        super(activity);
    }

    public void setLocalExtraParams(ADSuyiExtraParams params) {
        localExtraParams = params;
    }

    public boolean isMute() {
        return mute;
    }

    public void loadAd(String posId, int count) {
        this.count = Math.max(1, count);
        loadAd(posId);
    }
}
