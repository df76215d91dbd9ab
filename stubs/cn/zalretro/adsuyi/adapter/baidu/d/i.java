// Stand-in for a part of the ADSuyi Baidu adapter (cn.zalretro.adsuyi.adapter.baidu): its splash listener
// (obfuscated name i as the callers name it), which passes a Baidu splash's events to the ADSuyi listener.
package cn.zalretro.adsuyi.adapter.baidu.d;

import com.baidu.mobads.sdk.api.SplashAd;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.ad.widget.ADSuyiSplashAdContainer;
import cn.zalretro.adsuyi.bid.ADSuyiBidAdapterCallback;

public class i implements SplashAd.SplashAdListener {
    private final String posId;
    private ADSuyiSplashAdListener listener;
    private ADSuyiSplashAdContainer container;
    private ADSuyiBidAdapterCallback bidCallback;
    private SplashAd splashAd;

    public i(String posId, ADSuyiSplashAdListener listener, ADSuyiSplashAdContainer container,
             ADSuyiBidAdapterCallback bidCallback) {
        this.posId = posId;
        this.listener = listener;
        this.container = container;
        this.bidCallback = bidCallback;
    }

    /** The Baidu splash this listener reports for. */
    public void a(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void onADLoaded() {
    }

    @Override
    public void onAdFailed(String message) {
        if (bidCallback != null) bidCallback.onFailed(message);
        if (listener != null) listener.onAdFailed(new ADSuyiError(ADSuyiError.NO_AD, message));
    }

    @Override
    public void onAdPresent() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdDismissed() {
        if (container != null) container.removeAllViews();
    }

    public void release() {
        listener = null;
        container = null;
        bidCallback = null;
        splashAd = null;
    }
}
