// Stand-in for a part of the ADSuyi Baidu adapter (cn.zalretro.adsuyi.adapter.baidu): passes a Baidu
// interstitial's events to the ADSuyi interstitial listener and bid callback.
package cn.zalretro.adsuyi.adapter.baidu.listener;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.bid.ADSuyiBidAdapterCallback;

/**
 * Only onNoAd reaches anyone: it tells the bid callback first, then the ADSuyi listener with
 * Baidu's code; other events do nothing; release() silences both.
 */
public class InterstitialLoadListener implements ExpressInterstitialAd.ExpressInterstitialListener {
    private final String posId;
    private ADSuyiInterstitialAdListener listener;
    private ExpressInterstitialAd ad;
    private ADSuyiBidAdapterCallback bidCallback;

    public InterstitialLoadListener(String posId, ADSuyiInterstitialAdListener listener, ExpressInterstitialAd ad,
                                    ADSuyiBidAdapterCallback bidCallback) {
        this.posId = posId;
        this.listener = listener;
        this.ad = ad;
        this.bidCallback = bidCallback;
    }

    @Override
    public void onADLoaded() {
    }

    @Override
    public void onNoAd(int code, String message) {
        if (bidCallback != null) bidCallback.onFailed(message);
        if (listener != null) listener.onAdFailed(new ADSuyiError(code, message));
    }

    @Override
    public void onADExposed() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdClose() {
    }

    public void release() {
        listener = null;
        ad = null;
        bidCallback = null;
    }
}
