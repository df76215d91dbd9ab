package unnamed;

import com.telvoro.sschat.entity.news.NativeAdSampleData;

import java.util.List;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;

/**
 * Callbacks of the ADSuyi ad manager (com.telvoro.sschat.admanager.suyiad.SuyiAdManager).
 */
public class SuyiAdCallbacks {

    public interface AdCloseCallback {
        /** The reward was earned. */
        void onComplete();

        void onAdClose();

        void onAdFailed(String message);
    }

    public interface NativeAdCallback {
        /** The list with the feed ads placed in it (unchanged when none came). */
        void onAdLoaded(List<NativeAdSampleData> dataList);

        void onAdClose(ADSuyiNativeAdInfo adInfo);
    }
}
