/*
 * Initialises the ad SDK with a fixed configuration and hands the SDK's ad manager to TTAdManager.
 * The initialized flag is set only in the success callback, so only from then on are later init
 * calls skipped. On failure, the error is reported to the crash reporter, prefixed by the
 * signed-in user's mobile number or by noLogin_. Initialisation is then retried on the main thread
 * after 3 seconds, and this repeats while it keeps failing.
 */
package com.telvoro.sschat.admanager.ttad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.bugly.crashreport.CrashReport;
import com.telvoro.sschat.singleton.UserSession;

import timber.log.Timber;
import unnamed.ReportedException;

public class TTAdSdkInitializer {

    private static boolean initialized;

    public static void init(Context context) {
        initSdk(context);
    }

    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID") // 申请到的appId
                .useTextureView(true) // 使用TextureView
                .appName("随时聊")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false)
                .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程，true支持
                .asyncInit(true)//异步初始化
                .build();
    }

    private static void initSdk(final Context context) {
        if (!initialized) {

            //避免重复初始化
            TTAdSdk.init(context, buildConfig(context), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    initialized = true;
                    Timber.d("success: " + TTAdSdk.isInitSuccess());
                }

                @Override
                public void fail(final int code, final String s) {
                    Timber.d("fail:  code = " + code + " msg = " + s);
                    String mobile = UserSession.getInstance().getUserInfo() == null? "noLogin_" :UserSession.getInstance().getUserInfo().getMobile();
                    CrashReport.postCatchedException(new ReportedException(mobile + "TTAdManager.init.fail: code = " + code + " msg = " + s));
                    // 3秒后重新初始化
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initSdk(context);
                        }
                    }, 3000L);

                }
            });
        }
    }

    public static com.bytedance.sdk.openadsdk.TTAdManager getAdManager() {
        // TTAdManager calls this on each load to create a fresh TTAdNative for the activity.
        return TTAdSdk.getAdManager();
    }
}
