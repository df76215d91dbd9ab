/*
 * Loads Baidu interstitial ads, either directly or through ADSuyi bidding. loadAd, or init
 * followed by bid, fills the ad, params and listener fields, and both paths end in loadIfReady.
 * The first load creates an ExpressInterstitialAd with an InterstitialLoadListener and calls load.
 * A later load on the same loader reuses that object and loads with the slot's bid token instead.
 * release clears everything, so the next load starts fresh.
 */
package cn.zalretro.adsuyi.adapter.baidu.loader;

import android.text.TextUtils;

import cn.zalretro.adsuyi.ad.ADSuyiInterstitialAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.adapter.baidu.listener.InterstitialLoadListener;
import cn.zalretro.adsuyi.bid.ADSuyiBidAdapterCallback;
import cn.zalretro.adsuyi.bid.ADSuyiBidParams;
import cn.zalretro.adsuyi.bid.manager.ADSuyiBidManager;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

public class InterstitialAdLoader implements ADSuyiAdapterLoader<ADSuyiInterstitialAd, ADSuyiInterstitialAdListener>, ADSuyiBidManager {

    private ExpressInterstitialAd expressAd;
    private ADSuyiInterstitialAd ad;
    private ADSuyiInterstitialAdListener listener;
    private ADSuyiAdapterParams adapterParams;
    private InterstitialLoadListener loadListener;
    /**
     * Passed into the load listener when the ad object is created. Setting it afterwards does not
     * reach an existing listener.
     */
    private ADSuyiBidAdapterCallback bidCallback;

    @Override
    public void release() {
        // Clearing expressAd sends the next load down the create path rather than the bid-token
        // path.
        expressAd = null;
        if (loadListener != null) {
            loadListener.release();
            loadListener = null;
        }
        ad = null;
        adapterParams = null;
        listener = null;
        bidCallback = null;
    }

    @Override
    public void loadAd(ADSuyiInterstitialAd ad, ADSuyiAdapterParams adapterParams, ADSuyiInterstitialAdListener listener) {
        this.ad = ad;
        this.adapterParams = adapterParams;
        this.listener = listener;
        loadIfReady();
    }

    private void loadIfReady() {
        if (ADSuyiAdUtil.isReleased(ad)) return;
        // Needs params with a platform and a slot, plus a listener. Otherwise nothing loads and no
        // callback fires.
        if (adapterParams != null && adapterParams.getPlatform() != null && adapterParams.getPlatformPosId() != null && listener != null) {
            ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();
            loadExpressAd(ad, listener, platformPosId);
        }
    }

    private void loadExpressAd(ADSuyiInterstitialAd ad, ADSuyiInterstitialAdListener listener, ADSuyiPlatformPosId platformPosId) {
        // An existing ad object means an earlier load already ran on this loader.
        if (expressAd != null) {
            // 已创建过广告对象时按竞价token加载
            if (TextUtils.isEmpty(platformPosId.getBidToken())) {
                // A null or empty token fails at once with code -1, and Baidu is never asked.
                listener.onAdFailed(new ADSuyiError(-1, "bid token is null"));
                return;
            }
            expressAd.loadBiddingAd(platformPosId.getBidToken());
        } else {
            expressAd = new ExpressInterstitialAd(ad.getActivity(), platformPosId.getPlatformPosId());
            // bidCallback is read here. bid sets the field before calling loadIfReady, so a
            // bid-driven first load passes it on; a plain loadAd passes whatever is set at that
            // moment.
            loadListener = new InterstitialLoadListener(platformPosId.getPlatformPosId(), listener, expressAd, bidCallback);
            expressAd.setLoadListener(loadListener);
            expressAd.setDialogFrame(true);
            expressAd.load();
        }
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onResumed() {

    }


    @Override
    public void bid(ADSuyiBidAdapterCallback callback) {
        bidCallback = callback;
        // Loading goes ahead only if init or loadAd already supplied the ad, params and listener.
        loadIfReady();
    }

    /**
     * 从竞价参数中取出广告对象、适配参数和监听
     *
     * @param params        竞价参数
     */
    @Override
    public void init(ADSuyiPlatformPosId platformPosId, String posId, ADSuyiBidParams params) {
        if (params != null) {
            // A mismatched ad or listener type leaves the current field unchanged. adapterParams
            // is always overwritten, even with null.
            if (params.getSuyiAd() instanceof ADSuyiInterstitialAd) {
                this.ad = (ADSuyiInterstitialAd) params.getSuyiAd();
            }
            this.adapterParams = params.getAdapterParams();
            if (params.getListener() instanceof ADSuyiInterstitialAdListener) {
                this.listener = (ADSuyiInterstitialAdListener) params.getListener();
            }
        }
    }
}
