/*
 * Adapts one Baidu splash ad request to the ADSuyi loader and bidding interfaces. The ad, its
 * parameters and its listener come either from init, out of the bid parameters, or from loadAd,
 * while bid stores a bid callback. Both loadAd and bid call loadIfReady, which sends a request
 * only once every needed piece is present. The first request builds the Baidu SplashAd and starts
 * a plain load. Any later request made while that SplashAd is still held loads the bid token
 * instead, and release destroys the SplashAd, releases the helper and clears all six fields.
 */
package cn.zalretro.adsuyi.adapter.baidu.loader;

import android.text.TextUtils;

import cn.zalretro.adsuyi.ad.ADSuyiSplashAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.adapter.baidu.d.i;
import cn.zalretro.adsuyi.bid.ADSuyiBidAdapterCallback;
import cn.zalretro.adsuyi.bid.ADSuyiBidParams;
import cn.zalretro.adsuyi.bid.manager.ADSuyiBidManager;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;

public class SplashAdLoader implements ADSuyiAdapterLoader<ADSuyiSplashAd, ADSuyiSplashAdListener>, ADSuyiBidManager {

    private ADSuyiSplashAd splashAd;
    private ADSuyiSplashAdListener splashListener;
    private ADSuyiAdapterParams adapterParams;
    private SplashAd baiduSplashAd;
    /**
     * Stays null unless bid runs before the first request. The value it holds at that moment is
     * handed to the helper when the helper is built, so a callback set later never reaches it.
     */
    private ADSuyiBidAdapterCallback bidCallback;
    private i baiduAdapter;

    @Override
    public void init(ADSuyiPlatformPosId platformPosId, String s, ADSuyiBidParams bidParams) {
        if (bidParams != null) {
            // Each bid-parameter value is stored only when it has the splash type. A value of
            // another type leaves the field as it was, while adapterParams is copied as is.
            if (bidParams.getSuyiAd() instanceof ADSuyiSplashAd)
                this.splashAd = (ADSuyiSplashAd) bidParams.getSuyiAd();
            this.adapterParams = bidParams.getAdapterParams();
            if (bidParams.getListener() instanceof ADSuyiSplashAdListener)
                this.splashListener = (ADSuyiSplashAdListener) bidParams.getListener();
        }
    }

    @Override
    public void release() {
        if (baiduSplashAd != null) {
            try {
                // A failure in destroy is printed and swallowed, so the remaining fields are still
                // cleared.
                baiduSplashAd.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            baiduSplashAd = null;
        }
        if (baiduAdapter != null) {
            baiduAdapter.release();
            baiduAdapter = null;
        }
        splashAd = null;
        adapterParams = null;
        splashListener = null;
        bidCallback = null;
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onResumed() {

    }

    @Override
    public void loadAd(ADSuyiSplashAd splashAd, ADSuyiAdapterParams adapterParams, ADSuyiSplashAdListener splashListener) {
        this.splashAd = splashAd;
        this.adapterParams = adapterParams;
        this.splashListener = splashListener;
        loadIfReady();
    }

    @Override
    public void bid(ADSuyiBidAdapterCallback callback) {
        this.bidCallback = callback;
        loadIfReady();
    }

    private void loadIfReady() {
        // If any piece is missing, the call returns quietly. Whichever call supplies the last
        // missing piece, whether init, loadAd or bid, lets the next loadIfReady go through.
        if (ADSuyiAdUtil.isReleased(splashAd) || splashAd.getContainer() == null ||
                adapterParams == null || adapterParams.getPlatform() == null ||
                adapterParams.getPlatformPosId() == null || splashListener == null)
            return;
        ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();
        requestAd(splashAd, adapterParams, platformPosId, splashListener);
    }

    private void requestAd(final ADSuyiSplashAd splashAd, ADSuyiAdapterParams adapterParams, final ADSuyiPlatformPosId platformPosId, final ADSuyiSplashAdListener splashListener) {
        // A SplashAd that is already held means an earlier request ran, so this call counts as the
        // bid-won load. It needs the bid token, and a null or empty token is reported to the
        // listener as error code -1.
        if (baiduSplashAd != null) {
            if (TextUtils.isEmpty(platformPosId.getBidToken())) {
                splashListener.onAdFailed(new ADSuyiError(-1, "bid token is null"));
                return;
            }
            baiduSplashAd.loadBiddingAd(platformPosId.getBidToken());
            return;
        }
        //如果设置了跳过按钮，则开启自动跳过
        if (splashAd.isSetSkipView("baidu"))
            splashAd.setAutoSkip(true);

        splashAd.getContainer().setSplashAdListener(splashListener);
        baiduAdapter = new i(platformPosId.getPlatformPosId(), splashListener, splashAd.getContainer(), bidCallback);
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // The timeout extra is the platform timeout that splashAd returns for this ADSuyi position
        // id, written as a string like every other extra.
        builder.addExtra("timeout",
                String.valueOf(splashAd.getPlatformTimeout(adapterParams.getPosId())));
        builder.addExtra("displayDownloadInfo", "true");
        builder.addExtra("use_dialog_frame", "true");
        builder.addExtra("loadAfterCacheEnd", "true");
        baiduSplashAd = new SplashAd(splashAd.getActivity(), platformPosId.getPlatformPosId(),
                builder.build(), baiduAdapter);
        baiduAdapter.a(baiduSplashAd);
        // The plain load is used only for the first request, and every later request goes through
        // loadBiddingAd above.
        baiduSplashAd.load();
    }
}
