/*
 * Keeps weak references to cancellable completion listeners and, when the fragment stops, cancels
 * each one still reachable so its callback is no longer forwarded.
 */
package com.huawei.hmf.tasks.impl;

import android.app.Fragment;

import com.huawei.hmf.tasks.CancellableOnCompleteListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Non-UI fragment that cancels its registered listeners when it stops.
 */
public final class CancellationFragment extends Fragment {

    static {
        new WeakHashMap<>();
    }

    private final List<WeakReference<CancellableOnCompleteListener<?>>> listeners = new ArrayList<>();

    @Override
    public final void onStop() {
        super.onStop();

        synchronized (listeners) {
            for (WeakReference<CancellableOnCompleteListener<?>> ref : listeners) {
                // A listener already collected yields null and is skipped.
                CancellableOnCompleteListener<?> listener = ref.get();
                if (listener != null) {
                    listener.cancel();
                }
            }
            // Emptying the list keeps a later stop from cancelling the same listeners again.
            listeners.clear();
        }
    }

}
