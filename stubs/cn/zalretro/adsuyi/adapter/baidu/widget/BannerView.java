// Stand-in for a part of the ADSuyi Baidu adapter (cn.zalretro.adsuyi.adapter.baidu): a banner view that
// requests its ad through Baidu's feed manager and reports a failure to the ADSuyi listener.
package cn.zalretro.adsuyi.adapter.baidu.widget;

import android.app.Activity;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;

import java.util.List;

import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.adapter.baidu.util.DownloadConfirmPolicy;

public class BannerView extends FrameLayout {
    private final ADSuyiAdSize adSize;
    private final boolean autoRefresh;
    private ADSuyiBannerAdListener listener;

    public BannerView(Activity activity, ADSuyiAdSize adSize, boolean autoRefresh, String posId,
                      ADSuyiBannerAdListener listener) {
        super(activity);
        this.adSize = adSize;
        this.autoRefresh = autoRefresh;
        this.listener = listener;
        // Here a loaded ad adds no view, and adSize and autoRefresh go unused, unlike the
        // adapter's banner, which shows the ad it loads.
        new BaiduNativeManager(activity, posId).loadFeedAd(new RequestParameters.Builder()
                .downloadAppConfirmPolicy(DownloadConfirmPolicy.getPolicy()).build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> ads) {
                if ((ads == null || ads.isEmpty()) && BannerView.this.listener != null) {
                    BannerView.this.listener.onAdFailed(new ADSuyiError(ADSuyiError.NO_AD, "baidu: no banner for " + posId));
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                if (BannerView.this.listener != null) BannerView.this.listener.onAdFailed(new ADSuyiError(code, message));
            }
        });
    }

    public void release() {
        listener = null;
        removeAllViews();
    }
}
