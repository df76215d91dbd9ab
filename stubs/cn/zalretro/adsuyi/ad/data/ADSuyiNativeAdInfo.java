// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves: a filled feed ad (none is ever filled here).
package cn.zalretro.adsuyi.ad.data;

import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeVideoListener;

public abstract class ADSuyiNativeAdInfo extends ADSuyiAdInfo {
    protected ADSuyiNativeAdInfo(String platform) {
        super(platform);
    }

    public abstract boolean isVideo();

    public abstract boolean isNativeExpress();

    public abstract void setVideoListener(ADSuyiNativeVideoListener listener);
}
