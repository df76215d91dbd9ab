// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan.android.trade), which no registry
// here serves. Its app authorisation server can't be reached, so init always answers failure and the
// trade features stay off.
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    public static final int INIT_FAILED = -1;

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(INIT_FAILED, "trade SDK not authorised"));
        }
    }
}
