// Stand-in for a part of the ADSuyi Baidu adapter (cn.zalretro.adsuyi.adapter.baidu): hands a feed bid
// token to the bid callback on the main thread, and keeps it as the ad id the next load uses.
package cn.zalretro.adsuyi.adapter.baidu.util;

import android.os.Handler;
import android.text.TextUtils;

import cn.zalretro.adsuyi.adapter.baidu.listener.BiddingCallbacks;
import cn.zalretro.adsuyi.bid.ADSuyiBidAdapterCallback;

public class BiddingTokenHelper {
    public static void handleBiddingToken(Handler handler, ADSuyiBidAdapterCallback callback, String token,
                                          BiddingCallbacks.AdIdListener adIdListener) {
        handler.post(() -> {
            if (TextUtils.isEmpty(token)) {
                if (callback != null) callback.onFailed("baidu bidding token is empty");
                return;
            }
            if (adIdListener != null) adIdListener.sendAdId(token);
            if (callback != null) callback.onSuccess(token);
        });
    }
}
