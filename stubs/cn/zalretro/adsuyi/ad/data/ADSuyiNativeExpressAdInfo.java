// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves: a feed ad the platform lays out.
package cn.zalretro.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;

public abstract class ADSuyiNativeExpressAdInfo extends ADSuyiNativeAdInfo {
    protected ADSuyiNativeExpressAdInfo(String platform) {
        super(platform);
    }

    public abstract View getNativeExpressAdView(ViewGroup parent);

    public abstract void render(ViewGroup parent);
}
