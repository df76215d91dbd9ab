// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves: the base of the ad types (obfuscated name
// i, as the callers name it). A request is answered on the main thread through the listener: with
// no ad platform set up (the SDK's config server can't be reached) it always fails with "no ad".
package cn.zalretro.adsuyi.a.b;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;

public abstract class i<T extends ADSuyiAdListener> {
    private final Activity activity;
    private T listener;
    private String onlySupportPlatform;
    private boolean released;

    protected i(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setListener(T listener) {
        this.listener = listener;
    }

    public T getListener() {
        return listener;
    }

    public void setOnlySupportPlatform(String platform) {
        onlySupportPlatform = platform;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
        listener = null;
    }

    public void loadAd(String posId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            T l = listener;
            if (released || l == null) return;
            if (!ADSuyiSdk.getInstance().isInited()) {
                l.onAdFailed(new ADSuyiError(ADSuyiError.NOT_INIT, "ADSuyiSdk not init"));
            } else {
                l.onAdFailed(new ADSuyiError(ADSuyiError.NO_AD, "no ad: no platform set up for " + posId));
            }
        });
    }
}
