/*
 * Loads Baidu native feed ads, choosing express or self-rendered by the slot's render type.
 * loadAd, or init, fills the fields. bid asks for a feed bidding token through BiddingTokenHelper,
 * whose callback stores an ad id. Once that id is set, later loads call loadBidAdForFeed with it
 * instead of sending a normal feed request. The BaiduNativeManager and the request parameters are
 * created lazily and reused across loads, while each load builds a new result listener.
 */
package cn.zalretro.adsuyi.adapter.baidu.loader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.adapter.baidu.listener.BiddingCallbacks;
import cn.zalretro.adsuyi.adapter.baidu.listener.NativeFeedListener;
import cn.zalretro.adsuyi.adapter.baidu.listener.NativeExpressFeedListener;
import cn.zalretro.adsuyi.adapter.baidu.util.BiddingTokenHelper;
import cn.zalretro.adsuyi.adapter.baidu.util.DownloadConfirmPolicy;
import cn.zalretro.adsuyi.bid.ADSuyiBidAdapterCallback;
import cn.zalretro.adsuyi.bid.ADSuyiBidParams;
import cn.zalretro.adsuyi.bid.manager.ADSuyiBidManager;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.RequestParameters;

public class NativeAdLoader implements ADSuyiAdapterLoader<ADSuyiNativeAd, ADSuyiNativeAdListener>, ADSuyiBidManager {

    /**
     * Shared by both render paths. bid replaces it, and loads create it only when it is absent.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Built once with the download-confirm policy, and rebuilt on every bid.
     */
    private RequestParameters requestParameters;
    private NativeFeedListener feedAd;
    private NativeExpressFeedListener expressAd;
    private ADSuyiNativeAd ad;
    private ADSuyiNativeAdListener listener;
    private ADSuyiAdapterParams adapterParams;

    /**
     * Bound to the main looper and handed to BiddingTokenHelper together with the bid callback.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by the token callback in bid. When it is non-empty, loads take the bid-ad path. release
     * does not clear it.
     */
    private String bidAdId;
    private ADSuyiBidAdapterCallback bidCallback;

    @Override
    public void release() {
        // Both listeners are checked because a loader may have used either render path.
        if (feedAd != null) {
            feedAd.release();
            feedAd = null;
        }

        if (expressAd != null) {
            expressAd.release();
            expressAd = null;
        }
    }

    @Override
    public void loadAd(ADSuyiNativeAd ad, ADSuyiAdapterParams adapterParams, ADSuyiNativeAdListener listener) {
        this.ad = ad;
        this.adapterParams = adapterParams;
        this.listener = listener;
        dispatchLoad();
    }

    private void dispatchLoad() {
        if (ADSuyiAdUtil.isReleased(ad)) return;
        // Needs params with a platform and a slot, plus a listener. Otherwise nothing loads and no
        // callback fires.
        if (adapterParams != null && adapterParams.getPlatform() != null && adapterParams.getPlatformPosId() != null && listener != null) {
            ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();
            // Render type 1 selects express. Any other value, such as 0, selects self-rendered.
            if (1 == platformPosId.getRenderType()) {
                loadExpressFeed(ad, adapterParams.getPosId(), platformPosId, adapterParams.getCount(), listener);
            } else {
                loadFeed(ad, adapterParams.getCount(), listener, platformPosId);
            }
        }
    }

    private void loadExpressFeed(ADSuyiNativeAd ad, String posId, ADSuyiPlatformPosId platformPosId,
                                 int count, ADSuyiNativeAdListener listener) {
        // Each load builds a new listener from the count, the mute setting and the slot id, and
        // stores it in expressAd.
        expressAd = new NativeExpressFeedListener(ad.isMute(), count, platformPosId.getPlatformPosId(), listener);
        if (nativeManager == null) {
            nativeManager = new BaiduNativeManager(ad.getActivity(), platformPosId.getPlatformPosId());
        }
        if (requestParameters == null) {
            requestParameters = new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(DownloadConfirmPolicy.getPolicy())
                    .build();
        }
        // With a bid ad id, the load ignores requestParameters and fetches that ad. Otherwise a
        // normal feed request is sent.
        if (!TextUtils.isEmpty(bidAdId)) {
            nativeManager.loadBidAdForFeed(bidAdId, expressAd);
        } else {
            nativeManager.loadFeedAd(requestParameters, expressAd);
        }
    }

    private void loadFeed(ADSuyiNativeAd ad, int count, ADSuyiNativeAdListener listener, ADSuyiPlatformPosId platformPosId) {
        // Same flow as loadExpressFeed, but with the self-rendered listener stored in feedAd.
        feedAd = new NativeFeedListener(ad.isMute(), count, platformPosId.getPlatformPosId(), listener);
        if (nativeManager == null) {
            nativeManager = new BaiduNativeManager(ad.getActivity(), platformPosId.getPlatformPosId());
        }
        if (requestParameters == null) {
            requestParameters = new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(DownloadConfirmPolicy.getPolicy())
                    .build();
        }
        if (!TextUtils.isEmpty(bidAdId)) {
            nativeManager.loadBidAdForFeed(bidAdId, feedAd);
        } else {
            nativeManager.loadFeedAd(requestParameters, feedAd);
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
        // Rebuilt on every bid, so the token request always uses newly built parameters.
        requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(DownloadConfirmPolicy.getPolicy())
                .build();
        // When params exist, a new manager is made from the ad's activity, so ad must be set too.
        // Without params, the token call below needs a manager left by an earlier load.
        if(adapterParams !=null) {
            ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();
            nativeManager = new BaiduNativeManager(ad.getActivity(), platformPosId.getPlatformPosId());
        }
        // The token, handler and callback go to the helper. The ad id it later reports is stored
        // for the next load.
        BiddingTokenHelper.handleBiddingToken(handler, bidCallback, nativeManager.getFeedBiddingToken(requestParameters),
                new BiddingCallbacks.AdIdListener() {
                    @Override
                    public void sendAdId(String bidAdId) {
                        // Only stores the id; no load starts here. The next dispatchLoad then
                        // takes the bid-ad path.
                        NativeAdLoader.this.bidAdId = bidAdId;
                    }
                });
    }

    /**
     * 从竞价参数中取出广告对象、适配参数和监听
     *
     * @param params    竞价参数
     */
    @Override
    public void init(ADSuyiPlatformPosId platformPosId, String posId, ADSuyiBidParams params) {
        // A null params leaves every field unchanged. Otherwise adapterParams is replaced, even
        // with null, while ad and listener change only on a type match.
        if (params != null) {
            if (params.getSuyiAd() instanceof ADSuyiNativeAd) {
                this.ad = (ADSuyiNativeAd) params.getSuyiAd();
            }
            this.adapterParams = params.getAdapterParams();
            if (params.getListener() instanceof ADSuyiNativeAdListener) {
                this.listener = (ADSuyiNativeAdListener) params.getListener();
            }
        }
    }
}
