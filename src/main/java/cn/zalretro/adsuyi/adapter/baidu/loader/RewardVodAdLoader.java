/*
 * Loads Baidu rewarded video ads, either directly through loadAd or through bidding with init and
 * bid; both end in loadIfReady. The first load builds a RewardVodListener and a RewardVideoAd,
 * links them, starts the listener's timeout and calls load. Later loads on the same loader reuse
 * the ad object and load by bid token. release clears every field, so the next load starts over
 * with a new ad object.
 */
package cn.zalretro.adsuyi.adapter.baidu.loader;

import android.text.TextUtils;

import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.adapter.baidu.listener.RewardVodListener;
import cn.zalretro.adsuyi.adapter.baidu.util.DownloadConfirmPolicy;
import cn.zalretro.adsuyi.bid.ADSuyiBidAdapterCallback;
import cn.zalretro.adsuyi.bid.ADSuyiBidParams;
import cn.zalretro.adsuyi.bid.manager.ADSuyiBidManager;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.baidu.mobads.sdk.api.RewardVideoAd;

/**
 * 激励视频
 */
public class RewardVodAdLoader implements ADSuyiAdapterLoader<ADSuyiRewardVodAd, ADSuyiRewardVodAdListener>, ADSuyiBidManager {

    private RewardVideoAd rewardVideoAd;
    /**
     * Wraps the host listener and keeps the bid callback it was given when built.
     */
    private RewardVodListener rewardListener;
    private ADSuyiRewardVodAd ad;
    private ADSuyiAdapterParams adapterParams;
    private ADSuyiRewardVodAdListener listener;
    /**
     * Read only when the listener is created, so a later change does not reach an existing
     * listener.
     */
    private ADSuyiBidAdapterCallback bidCallback;

    @Override
    public void release() {
        // Clearing the ad object sends the next load down the create path instead of the bid-token
        // path.
        rewardVideoAd = null;
        if (rewardListener != null) {
            rewardListener.release();
            rewardListener = null;
        }
        ad = null;
        adapterParams = null;
        listener = null;
        bidCallback = null;
    }

    @Override
    public void loadAd(ADSuyiRewardVodAd ad, ADSuyiAdapterParams adapterParams, ADSuyiRewardVodAdListener listener) {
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
            loadRewardVod(ad, platformPosId, listener);
        }
    }

    private void loadRewardVod(ADSuyiRewardVodAd ad, ADSuyiPlatformPosId platformPosId, ADSuyiRewardVodAdListener listener) {
        // An existing ad object means this loader has already loaded once, so the bid-token path
        // is taken.
        if (rewardVideoAd != null) {
            // 已创建过广告对象时按竞价token加载
            if (TextUtils.isEmpty(platformPosId.getBidToken())) {
                // A null or empty token fails at once with code -1, and Baidu is never asked.
                listener.onAdFailed(new ADSuyiError(-1, "bid token is null"));
                return;
            }
            rewardVideoAd.loadBiddingAd(platformPosId.getBidToken());
        } else {
            // bidCallback is read here, so a bid must come before the first load for the listener
            // to receive it.
            rewardListener = new RewardVodListener(platformPosId.getPlatformPosId(), listener, bidCallback);
            // The ad uses the activity of the ADSuyi ad, so ad must be set before loading.
            rewardVideoAd = new RewardVideoAd(ad.getActivity(), platformPosId.getPlatformPosId(), rewardListener);
            rewardVideoAd.setShowDialogOnSkip(true);
            rewardVideoAd.setUseRewardCountdown(true);
            rewardVideoAd.setDownloadAppConfirmPolicy(DownloadConfirmPolicy.getPolicy());
            // The ad is handed to the listener after construction, because the ad's constructor
            // already needs the listener.
            rewardListener.setRewardVideoAd(rewardVideoAd);
            // Started before load, using the ad's own timeout value, so the timer is already
            // running when the request goes out.
            rewardListener.startTimeoutRunnable(ad.getTimeout());
            rewardVideoAd.load();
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
        // Stores the callback before loadIfReady, so a first-time load passes it to the new
        // listener.
        bidCallback = callback;
        loadIfReady();
    }

    /**
     * 从竞价参数中取出广告对象、适配参数和监听
     *
     * @param params    竞价参数
     */
    @Override
    public void init(ADSuyiPlatformPosId platformPosId, String posId, ADSuyiBidParams params) {
        if (params != null) {
            // A null params leaves every field unchanged. Otherwise adapterParams is always
            // replaced, while ad and listener change only on a type match.
            if (params.getSuyiAd() instanceof ADSuyiRewardVodAd) {
                this.ad = (ADSuyiRewardVodAd) params.getSuyiAd();
            }
            this.adapterParams = params.getAdapterParams();
            if (params.getListener() instanceof ADSuyiRewardVodAdListener) {
                this.listener = (ADSuyiRewardVodAdListener) params.getListener();
            }
        }
    }
}
