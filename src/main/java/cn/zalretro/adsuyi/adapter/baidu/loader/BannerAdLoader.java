/*
 * Places a Baidu banner in the host's container. loadAd builds a BannerView from a size, an
 * auto-refresh switch, the Baidu slot id and the listener, then adds it. release tears the view
 * down.
 */
package cn.zalretro.adsuyi.adapter.baidu.loader;

import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.adapter.baidu.widget.BannerView;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

public class BannerAdLoader implements ADSuyiAdapterLoader<ADSuyiBannerAd, ADSuyiBannerAdListener> {

    /**
     * Only the view from the latest loadAd is kept, and release cleans up that one.
     */
    private BannerView adView;

    @Override
    public void release() {
        if (adView != null) {
            adView.release();
            adView = null;
        }
    }

    @Override
    public void loadAd(ADSuyiBannerAd suyiAd, ADSuyiAdapterParams adapterParams, ADSuyiBannerAdListener adapterListener) {
        if (ADSuyiAdUtil.isReleased(suyiAd)) return;
        // Loading needs a container, a platform slot and a listener. If any is missing, nothing is
        // added and no callback fires.
        if (suyiAd.getContainer() != null && adapterParams != null && adapterParams.getPlatformPosId() != null && adapterListener != null) {

            ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();
            ADSuyiAdSize adSize;
            // Without a configured size, the banner falls back to 640 by 100.
            if(platformPosId.getAdSize()==null) {
                adSize = new ADSuyiAdSize(640, 100);
            }else {
                adSize = platformPosId.getAdSize();
            }
            // Auto refresh is on only for a positive interval: 30 gives true, and 0 gives false.
            adView = new BannerView(suyiAd.getActivity(), adSize, suyiAd.getAutoRefreshInterval() > 0,
                    platformPosId.getPlatformPosId(), adapterListener);
            // The banner fills the container's width, and its height wraps the content.
            suyiAd.getContainer().addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onResumed() {

    }
}
