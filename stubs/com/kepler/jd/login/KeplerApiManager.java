// Stand-in for the JD Kepler SDK (com.kepler.jd.login), which no registry here serves. Its app
// authorisation server can't be reached, so init always answers failure. A goods page opens in the
// JD app when it is installed (status 0), else answers status 3 (not installed).
package com.kepler.jd.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {
    static final String JD_PACKAGE = "com.jingdong.app.mall";
    private static final WebViewService WEB_VIEW_SERVICE = new WebViewService();

    public static void asyncInitSdk(Context context, String appKey, String appSecret, AsyncInitListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(listener::onFailure);
    }

    public static WebViewService getWebViewService() {
        return WEB_VIEW_SERVICE;
    }

    public interface OpenAppAction {
        void onStatus(int status, String url);
    }

    public static class WebViewService {
        public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
            Handler handler = new Handler(Looper.getMainLooper());
            if (action != null) action.onStatus(1, url);
            int status;
            if (context.getPackageManager().getLaunchIntentForPackage(JD_PACKAGE) == null || url == null) {
                status = 3;
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(JD_PACKAGE);
                if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    status = 0;
                } catch (RuntimeException e) {
                    status = 2;
                }
            }
            final int result = status;
            if (action != null) handler.post(() -> action.onStatus(result, url));
        }
    }
}
