// Stand-in for a part of the ADSuyi Baidu adapter (cn.zalretro.adsuyi.adapter.baidu): passes a Baidu
// reward video's events to the ADSuyi listener, and fails the load when it takes too long.
package cn.zalretro.adsuyi.adapter.baidu.listener;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.bid.ADSuyiBidAdapterCallback;

public class RewardVodListener implements RewardVideoAd.RewardVideoAdListener {
    public static final int TIMEOUT = -3000;

    private final String posId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> fail(TIMEOUT, "baidu reward video load timed out");
    private ADSuyiRewardVodAdListener listener;
    private ADSuyiBidAdapterCallback bidCallback;
    private RewardVideoAd rewardVideoAd;
    private boolean done;

    public RewardVodListener(String posId, ADSuyiRewardVodAdListener listener, ADSuyiBidAdapterCallback bidCallback) {
        this.posId = posId;
        this.listener = listener;
        this.bidCallback = bidCallback;
    }

    public void setRewardVideoAd(RewardVideoAd ad) {
        rewardVideoAd = ad;
    }

    public void startTimeoutRunnable(long timeoutMs) {
        handler.removeCallbacks(timeout);
        if (timeoutMs > 0) handler.postDelayed(timeout, timeoutMs);
    }

    private void fail(int code, String message) {
        if (done) return;
        done = true;
        handler.removeCallbacks(timeout);
        if (bidCallback != null) bidCallback.onFailed(message);
        if (listener != null) listener.onAdFailed(new ADSuyiError(code, message));
    }

    /**
     * Here this only cancels the timeout; the adapter also reports the loaded video to the
     * listener and the bid callback.
     */
    @Override
    public void onVideoDownloadSuccess() {
        handler.removeCallbacks(timeout);
    }

    @Override
    public void onAdFailed(String message) {
        fail(ADSuyiError.NO_AD, message);
    }

    /**
     * This event is dropped here, as are the events below; the adapter forwards show, click,
     * reward, completion and close to the listener.
     */
    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onRewardVerify(boolean verified) {
    }

    @Override
    public void onPlayCompletion() {
    }

    @Override
    public void onAdClose(float playScale) {
    }

    public void release() {
        handler.removeCallbacks(timeout);
        listener = null;
        bidCallback = null;
        rewardVideoAd = null;
    }
}
