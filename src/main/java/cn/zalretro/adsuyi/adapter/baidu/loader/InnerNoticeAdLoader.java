/*
 * Loads an inner-notice ad through Baidu's feed API. loadAd wraps the host listener in an
 * InnerNoticeFeedListener, creates a BaiduNativeManager for the slot and sends a feed request
 * whose results go to that wrapper. release only touches the wrapper.
 */
package cn.zalretro.adsuyi.adapter.baidu.loader;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.ADSuyiInnerNoticeAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener;
import cn.zalretro.adsuyi.adapter.baidu.listener.InnerNoticeFeedListener;
import cn.zalretro.adsuyi.adapter.baidu.util.DownloadConfirmPolicy;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.RequestParameters;

/**
 * 通过信息流接口加载的内部通知广告
 */
public class InnerNoticeAdLoader implements ADSuyiAdapterLoader<ADSuyiInnerNoticeAd, ADSuyiInnerNoticeAdListener> {

    /**
     * Holds the manager from the latest request. release leaves it in place.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Receives the Baidu feed callbacks. release calls its release before dropping the reference.
     */
    private InnerNoticeFeedListener noticeAd;

    @Override
    public void release() {
        if (noticeAd != null) {
            noticeAd.release();
            noticeAd = null;
        }
    }

    @Override
    public void loadAd(ADSuyiInnerNoticeAd ad, ADSuyiAdapterParams adapterParams, ADSuyiInnerNoticeAdListener adapterListener) {
        if(ADSuyiAdUtil.isReleased(ad)) return;
        // Without params, a slot or a listener, nothing is requested and no callback fires.
        if (adapterParams != null && adapterParams.getPlatformPosId() != null && adapterListener != null) {

            ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();
            // The wrapper must exist before loadFeedAd, because it is passed as the callback.
            noticeAd = new InnerNoticeFeedListener(platformPosId.getPlatformPosId(), adapterListener);
            // The manager is built from the SDK's context, not from the ad's activity.
            nativeManager = new BaiduNativeManager(ADSuyiSdk.getInstance().getContext(), platformPosId.getPlatformPosId());
            // The only request setting is the shared download-confirm policy.
            RequestParameters parameters = new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(DownloadConfirmPolicy.getPolicy())
                    .build();
            nativeManager.loadFeedAd(parameters, noticeAd);
        }
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onResumed() {

    }
}
