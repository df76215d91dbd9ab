// Stand-in for the AMap search SDK (com.amap.api.services), which no registry here serves: the searches run through Android's Geocoder on a
// worker thread and answer on the main thread with code 1000 (success) or NO_SERVICE when the device
// has no geocoding service or the lookup fails.
package com.amap.api.services.core;

import android.location.Address;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AMapSearchSupport {
    public static final int SUCCESS = 1000;
    public static final int NO_SERVICE = 1902;

    public interface Result<T> {
        void onResult(T value, int code);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void run(Callable<T> work, Result<T> result) {
        EXECUTOR.execute(() -> {
            T value = null;
            int code = SUCCESS;
            try {
                value = work.call();
            } catch (Exception e) {
                code = NO_SERVICE;
            }
            final T v = value;
            final int c = code;
            MAIN.post(() -> result.onResult(v, c));
        });
    }

    public static String line(Address a) {
        if (a.getMaxAddressLineIndex() >= 0) return a.getAddressLine(0);
        return a.getFeatureName() == null ? "" : a.getFeatureName();
    }

    public static PoiItem toPoiItem(Address a) {
        String title = a.getFeatureName() != null ? a.getFeatureName() : line(a);
        PoiItem item = new PoiItem(a.getLatitude() + "," + a.getLongitude(),
                new LatLonPoint(a.getLatitude(), a.getLongitude()), title, line(a));
        item.setProvinceName(a.getAdminArea());
        item.setCityName(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
        item.setAdName(a.getSubLocality());
        return item;
    }
}
