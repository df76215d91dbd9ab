// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry here serves: a banner request is answered "no ad" through the
// project's own ADListenerAdapter.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.util.AdErrorConvertor;

public class UnifiedBannerView extends FrameLayout {
    private final ADListenerAdapter adapter;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        adapter = new ADListenerAdapter(listener);
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) adapter.onADEvent(new ADEvent(101, AdErrorConvertor.NO_AD));
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
