/*
 * Application subclass that decides, per process, how much startup work runs, then sets global UI
 * defaults, the database, routing and third-party SDKs. onCreate returns early for a process whose
 * name is empty or ends with remoteWeb, or when StartupChecker says to skip. In those processes
 * instance stays null, so getInstance, getContext and initSdks would see null. Only the process
 * named after the package registers the AppContext callback, which maps numeric message types to
 * one of three dialogs over the current Activity one second later. The tip and ad dialog fields
 * are reset to null when dismissed so the next message rebuilds them, while the re-login dialog is
 * kept once built.
 */
package com.telvoro.sschat.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

import com.WebViewActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.CachePaths;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.hyphenate.util.EMLog;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.milelia.NewVersionPopup;
import com.mob.MobSDK;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.AppContext;
import com.view.dialog.AdDialog;
import com.view.dialog.RxDialogSureCancel;
import com.view.header.LoadingHeader;
import com.telvoro.maplib.LocationManager;
import com.telvoro.sschat.R;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.mine.authen.AuthenCenterActivity;
import com.telvoro.sschat.ui.mine.userinfo.MyDetailActivity;
import com.telvoro.sschat.user.bean.UserInfoBean;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import rx_activity_result2.RxActivityResult;

import unnamed.QuickLoginSdk;
import unnamed.UserPrefs;
import unnamed.DemoHelper;
import unnamed.StartupChecker;
import unnamed.SdkInitializer;
import unnamed.FileDownloader;
import unnamed.SessionHelper;
import unnamed.DensityUtil;
import unnamed.AppHolder;

public class RentApp extends MultiDexApplication {
    /**
     * Assigned in onCreate only after the process and StartupChecker checks pass.
     */
    private static RentApp instance;
    /**
     * Live tip dialog or null; each of its listeners clears it, so the next call builds one with
     * fresh text and type.
     */
    private RxDialogSureCancel tipDialog;
    /**
     * Reused while non-null; only its dismiss listener clears it.
     */
    private AdDialog adDialog;
    /**
     * Built once with its first message and never reset here, so later re-login messages reuse the
     * first text.
     */
    RxDialogSureCancel reLoginDialog;
    Dialog progressDialog;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.black);
            return new LoadingHeader(context);
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            // Every default footer is a ClassicsFooter with its title text sized to 20.
            ClassicsFooter classicsFooter = new ClassicsFooter(context);
            classicsFooter.setTextSizeTitle(20.0F);
            return classicsFooter;
        });
    }

    /**
     * Delegates to the UserSession singleton; the Application keeps no user field of its own.
     */
    public static UserInfoBean getUserInfo() {
        return UserSession.getInstance().getUserInfo();
    }

    /**
     * Shows a non-cancelable prompt over the current Activity, or does nothing when none is
     * current. On confirm, type 1 opens MyDetailActivity, type 2 opens AuthenCenterActivity, and
     * any other type only closes it. If a tip dialog already exists, this call's message and type
     * are ignored, because the listeners captured the values of the call that built it.
     */
    private void showTipDialog(String message, int type) {
        Activity topActivity = AppHolder.getInstance().getCurrentActivity();
        if (topActivity == null) {
            return;
        }
        if (tipDialog == null) {
            tipDialog = new RxDialogSureCancel(topActivity);
            tipDialog.setTitle("温馨提示");
            tipDialog.setCancelable(false);
            tipDialog.setContent(message);
            tipDialog.setCancelListener(v -> {
                tipDialog.dismiss();
                tipDialog = null;
            });
            tipDialog.setSureListener(v -> {
                tipDialog.dismiss();
                tipDialog = null;
                if (type == 1) {
                    Intent intent = new Intent(topActivity, MyDetailActivity.class);
                    topActivity.startActivity(intent);
                } else if (type == 2) {
                    Intent intent1 = new Intent(topActivity, AuthenCenterActivity.class);
                    topActivity.startActivity(intent1);
                }
            });

            tipDialog.setOnDismissListener(dialog -> {
                tipDialog = null;
            });
        }

        // Prevents a second show on a dialog that is already visible.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    /**
     * Returns the last fix cached by LocationManager; setLocation is what updates it.
     */
    public static AMapLocation getLocation() {
        return LocationManager.getInstance().getLastLocation();
    }

    /**
     * Starts the SDKs in three groups: SdkInitializer.initCore on its own thread, several SDKs
     * synchronously on the calling thread, and Bugly plus MobSDK on a background thread after a
     * delay. It reads getInstance, so onCreate must have set instance first. onCreate calls it
     * only when the stored privacy flag is true, and initApp is the other entry.
     */
    public static void initSdks() {
        //初始化sdk
        new Thread(() -> SdkInitializer.initCore()).start();
        DemoHelper.getInstance().init(getInstance());
        QuickLoginSdk.setup(getInstance(), true);
        // Push errors are only logged with their push type and error code.
        EMPushHelper.getInstance().setPushListener(new PushListener() {
            @Override
            public void onError(EMPushType pushType, long errorCode) {
                EMLog.e("PushClient", "Push client occur a error: " + pushType + " - " + errorCode);
            }
        });

        // Initialization is asynchronous, and both failure and success are only logged, so a
        // failed authorization does not stop the rest of startup.
        KeplerApiManager.asyncInitSdk(instance, "YOUR_KEPLER_APP_KEY"
                , "YOUR_KEPLER_APP_SECRET",
                new AsyncInitListener() {
                    @Override
                    public void onFailure() {
                        Log.e("Kepler", "Kepler asyncInitSdk 授权失败，请检查lib 工程资源引用；包名,签名证书是否和注册一致");
                    }

                    @Override
                    public void onSuccess() {
                        Log.e("Kepler", "Kepler asyncInitSdk onSuccess ");
                    }
                });

        FileDownloader.init(getInstance());
        // Background priority and a 3000 ms sleep keep upgrade and crash-report setup off the
        // launch path; an interrupt during the sleep skips all of it.
        new Thread(() -> {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            try {
                Thread.sleep(3000);

                //腾讯bugly
                Beta.autoCheckUpgrade = true;
                // Upgrade check period is 60 * 1000 = 60000 ms, one minute.
                Beta.upgradeCheckPeriod = 60 * 1000;
                Beta.largeIconId = R.drawable.lzqicon;
                Beta.smallIconId = R.drawable.lzqicon;
                Beta.defaultBannerId = R.drawable.lzqicon;
                Beta.appChannel = DensityUtil.getChannel(getInstance());
                // Posted to the main looper so the popup is built on the UI thread, anchored to
                // whichever Activity is current at that moment; strategy.upgradeType == 2 becomes
                // the popup's boolean argument.
                Beta.upgradeListener = (ret, strategy, isManual, isSilence) -> new Handler(Looper.getMainLooper()).post(() ->
                        new NewVersionPopup(AppHolder.getInstance().getCurrentActivity(), strategy.newFeature, strategy.apkUrl,
                                strategy.upgradeType == 2).showPopupWindow());
                Bugly.init(getInstance(), "YOUR_BUGLY_APP_ID", false);
                CrashReport.setIsDevelopmentDevice(getInstance(), false);
                // shareSDK注册，集成到MobSDK
                MobSDK.submitPolicyGrantResult(true, null);
                MobSDK.init(getInstance());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();

        // 初始化
        ADSuyiInitConfig config = new ADSuyiInitConfig.Builder()
                .appId("YOUR_ADSUYI_APP_ID")
                .debug(false)//关闭debug模式
                .filterThirdQuestion(true) //过滤第三方化请求
                .build();
        // Builds the ad SDK config with debug off and third-party request filtering on, then
        // initializes it on the calling thread.
        ADSuyiSdk.getInstance().init(getInstance(), config);
    }

    /**
     * Uses reflection to set ActivityThread's mHiddenApiWarningShown to true on the current
     * ActivityThread. The first block only looks up a PackageParser$Package constructor and makes
     * it accessible. A failure in either block is printed and ignored, so the second still runs
     * when the first fails.
     */
    private static void disableHiddenApiWarning() {
        try {
            Class<?> vmRuntimeClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor constructor = vmRuntimeClass.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates CachePaths.dir and any missing parent directories when it does not exist yet.
     */
    private void createCacheDir() {
        //图片缓存
        File imgDir = new File(CachePaths.dir);
        if (!imgDir.exists()) {
            imgDir.mkdirs();
        }
    }

    /**
     * Pushes a new fix into LocationManager so later getLocation calls return it.
     */
    public static void setLocation(AMapLocation location) {
        LocationManager.getInstance().updateLocation(location);
    }

    /**
     * 展示广告弹窗
     */
    private void showAdDialog(String s, int i) {
        // Expects JSON carrying img_zx and url_zx and returns without showing anything if either
        // key is missing, the image URL is empty, or the text is not valid JSON. For example,
        // img_zx set to a.png with url_zx empty still shows the dialog, and a tap opens
        // WebViewActivity with an empty url extra.
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (!jsonObject.has("img_zx") || !jsonObject.has("url_zx")) {
                return;
            }
            String imgUrl = jsonObject.getString("img_zx");
            String url = jsonObject.getString("url_zx");
            if (TextUtils.isEmpty(imgUrl)) {
                return;
            }
            Activity topActivity = AppHolder.getInstance().getCurrentActivity();
            // An existing dialog keeps its first image and link; a tap dismisses it and opens
            // WebViewActivity from the Activity captured when it was built.
            if (adDialog == null) {
                adDialog = new AdDialog(topActivity);
                adDialog.setImageUrl(imgUrl, false);
                adDialog.setClickListener(v -> {
                    adDialog.dismiss();
                    Intent intent = new Intent(topActivity, WebViewActivity.class);
                    intent.putExtra("url", url);
                    topActivity.startActivity(intent);
                });
                adDialog.setOnDismissListener(dialog -> {
                    adDialog = null;
                });
            }
            if (!adDialog.isShowing()) {
                adDialog.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the re-login prompt once, with the message followed by a fixed suffix, and returns
     * when no Activity is current. SessionHelper.setup runs only on that first build. Both buttons
     * log out through UserSession and differ only in the callback passed: LogoutCallback for exit,
     * LauncherRedirectCallback for re-login.
     */
    private void showReLoginDialog(String message) {
        if (AppHolder.getInstance().getCurrentActivity() == null) {
            return;
        }
        Activity topActivity = AppHolder.getInstance().getCurrentActivity();
        if (reLoginDialog == null) {
            reLoginDialog = new RxDialogSureCancel(topActivity);
            reLoginDialog.setCancelable(false);
            reLoginDialog.setContent(message + ",请重新登录！");
            reLoginDialog.setCancelText(getString(R.string.exit));
            SessionHelper.setup(getInstance());
            reLoginDialog.setCancelListener(v -> UserSession.getInstance().logout(new LogoutCallback(RentApp.this)));
            reLoginDialog.setSureText(getString(R.string.re_login));
            reLoginDialog.setSureListener(v -> UserSession.getInstance().logout(new LauncherRedirectCallback(RentApp.this)));
        }
        if (!reLoginDialog.isShowing()) {
            reLoginDialog.show();
        }
    }

    /**
     * Both accessors return the same field.
     */
    public static RentApp getInstance() {
        return instance;
    }

    public static RentApp getContext() {
        return instance;
    }

    /** Starts the SDKs once the user has agreed to the privacy terms. */
    public static void initApp() {
        initSdks();
    }

    /**
     * Sets Daemons.MAX_FINALIZE_NANOS to Long.MAX_VALUE, then stops the FinalizerWatchdogDaemon by
     * calling its superclass's stop method on the INSTANCE field. Every step is reflective. The
     * first block prints its three checked exceptions and the second catches any Throwable, so a
     * missing class or field only logs.
     */
    public void disableFinalizerWatchdog() {
        try {
            Class clazz = Class.forName("java.lang.Daemons");
            Field field = clazz.getDeclaredField("MAX_FINALIZE_NANOS");
            field.setAccessible(true);
            field.set(null, Long.MAX_VALUE);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);
            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            Object obj = field.get(null);
            method.invoke(obj);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The process name decides how much setup runs; an empty name or one ending in remoteWeb
        // returns before instance is set.
        String processName = DensityUtil.getProcessName(getApplicationContext());
        if (TextUtils.isEmpty(processName)) {
            return;
        } else if (processName.endsWith("remoteWeb")) {
            return;
        }
        if (StartupChecker.shouldSkipInit(RentApp.this)) {
            return;
        }
        // Both reflective tweaks run before instance is assigned and before any SDK starts.
        disableHiddenApiWarning();
        disableFinalizerWatchdog();
        instance = this;
        // AppHolder receives the lifecycle callbacks and supplies the current Activity that the
        // dialogs use.
        registerActivityLifecycleCallbacks(AppHolder.getInstance());

        // Supports dp and sp plus pt subunits, and the system font scale is excluded from sizing.
        Subunits unit = Subunits.PT;
        AutoSizeConfig.getInstance().getUnitsManager()
                .setSupportDP(true)
                .setSupportSP(true)
                .setSupportSubunits(unit);
        AutoSizeConfig.getInstance().setExcludeFontScale(true);
        // Consent is read from stored preferences and defaults to false. AppContext.init runs in
        // every process that gets this far, but initSdks runs only in the main process.
        boolean agreePrivacy = (boolean) UserPrefs.getPreference(this, "privacy", false);
        if (agreePrivacy) {
            AppContext.init(instance);
        }
        // Main process only, matched by exact equality with the package name.
        if (instance.getApplicationInfo().packageName.equals(processName)) {
            //数据库
            LitePal.initialize(this);
            AppContext.setCallback((type, message) -> {
                // Each message is handled on the main thread 1000 ms later. Types 3 and 10403 ask
                // for re-login, 555, 553 and 554 show the tip with action 0, 1 and 2, 556 shows
                // the ad, and other types are dropped. For example, type 553 shows a tip whose
                // confirm opens MyDetailActivity.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (type == 3 || type == 10403) {
                        showReLoginDialog(message);
                    } else if (type == 555) {
                        showTipDialog(message, 0);
                    } else if (type == 553) {
                        showTipDialog(message, 1);
                    } else if (type == 554) {
                        showTipDialog(message, 2);
                    } else if (type == 556) {
                        showAdDialog(message, 1);
                    }
                }, 1000);
            });
            createCacheDir();
            // RxActivityResult and ARouter are registered with the Application before initSdks may
            // run.
            RxActivityResult.register(getInstance());
            //路由
            ARouter.init(getInstance());
            if (agreePrivacy) {
                initSdks();
            }
        }
    }

    @Override
    public void onLowMemory() {
        // Clears Glide's whole memory cache under system memory pressure.
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        // At TRIM_MEMORY_UI_HIDDEN the whole Glide memory cache is cleared first, and every level
        // is then also passed to Glide.trimMemory.
        super.onTrimMemory(level);
        //清理内存
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            //相当于 onLowMemory();
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }
}
