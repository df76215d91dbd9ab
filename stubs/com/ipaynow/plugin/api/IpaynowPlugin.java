// Stand-in for the IPayNow payment plugin (com.ipaynow.plugin), which no registry here serves. Its
// payment server can't be reached, so every payment answers "cancelled" (respCode 02), never paid.
package com.ipaynow.plugin.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class IpaynowPlugin {
    public static final String RESP_CANCELLED = "02";

    /** The outcome of one payment. */
    public static class ResponseParams {
        public String respCode;
        public String errorCode;
        public String respMsg;
    }

    public interface ReceivePayResult {
        void onIpaynowTransResult(ResponseParams responseParams);
    }

    private static final IpaynowPlugin instance = new IpaynowPlugin();
    private Context context;
    private ReceivePayResult receiver;

    public static IpaynowPlugin getInstance() {
        return instance;
    }

    public IpaynowPlugin init(Context context) {
        this.context = context;
        return this;
    }

    public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    public void pay(String payData) {
        ReceivePayResult r = receiver;
        if (r == null) return;
        ResponseParams params = new ResponseParams();
        params.respCode = RESP_CANCELLED;
        params.errorCode = "";
        params.respMsg = "支付未完成";
        new Handler(Looper.getMainLooper()).post(() -> r.onIpaynowTransResult(params));
    }

    public void onActivityDestroy() {
        context = null;
        receiver = null;
    }
}
