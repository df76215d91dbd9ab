// Stand-in for a part of the ADSuyi Baidu adapter (cn.zalretro.adsuyi.adapter.baidu): passes a Baidu feed
// request's outcome to the ADSuyi feed listener.
package cn.zalretro.adsuyi.adapter.baidu.listener;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;

import java.util.List;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;

public class NativeFeedListener implements BaiduNativeManager.FeedAdListener {
    private final boolean mute;
    private final int count;
    private final String posId;
    private ADSuyiNativeAdListener listener;

    public NativeFeedListener(boolean mute, int count, String posId, ADSuyiNativeAdListener listener) {
        this.mute = mute;
        this.count = count;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * A non-empty list reaches no listener in this stub, unlike the adapter, which hands the
     * loaded ads to the ADSuyi listener.
     */
    @Override
    public void onNativeLoad(List<NativeResponse> ads) {
        if (listener != null && (ads == null || ads.isEmpty())) {
            listener.onAdFailed(new ADSuyiError(ADSuyiError.NO_AD, "baidu: no ad for " + posId));
        }
    }

    @Override
    public void onNativeFail(int code, String message) {
        if (listener != null) listener.onAdFailed(new ADSuyiError(code, message));
    }

    public void release() {
        listener = null;
    }
}
