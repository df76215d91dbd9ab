// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves: a feed ad the app lays out itself.
package cn.zalretro.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;

public abstract class ADSuyiNativeFeedAdInfo extends ADSuyiNativeAdInfo {
    protected ADSuyiNativeFeedAdInfo(String platform) {
        super(platform);
    }

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract String getIconUrl();

    public abstract String getImageUrl();

    public abstract String getCtaText();

    public abstract int getPlatformIcon();

    public abstract boolean hasMediaView();

    public abstract View getMediaView(ViewGroup parent);

    public abstract void registerCloseView(View closeView);

    public abstract void registerViewForInteraction(ViewGroup container, View... clickViews);
}
