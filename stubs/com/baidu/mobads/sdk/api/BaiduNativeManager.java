// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which no registry here serves: feed ad requests.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.List;

public class BaiduNativeManager {
    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);
    }

    private final String posId;

    public BaiduNativeManager(Context context, String posId) {
        this.posId = posId;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        NoFill.post(() -> listener.onNativeFail(NoFill.CODE, NoFill.message()));
    }

    public void loadBidAdForFeed(String bidAdId, FeedAdListener listener) {
        NoFill.post(() -> listener.onNativeFail(NoFill.CODE, NoFill.message()));
    }

    /** A bid token for this position, or null when there is nothing to bid with. */
    public String getFeedBiddingToken(RequestParameters parameters) {
        return null;
    }
}
