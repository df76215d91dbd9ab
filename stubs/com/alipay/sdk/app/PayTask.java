// Stand-in for the Alipay SDK (com.alipay.sdk.app), which no registry here serves. The Alipay app and
// its server can't be reached, so every payment answers "not completed" (resultStatus 6001), never paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String NOT_COMPLETED = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocks like the SDK call it stands in for; runs on the caller's worker thread. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", NOT_COMPLETED);
        result.put("memo", "支付未完成");
        result.put("result", "");
        return result;
    }
}
