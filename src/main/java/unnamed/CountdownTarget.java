package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A screen or popup that runs a countdown tick by tick on the main thread.
 */
public interface CountdownTarget {
    Map<CountdownTarget, Handler> HANDLERS = new WeakHashMap<>();

    default void postDelayed(Runnable tick, long delayMillis) {
        Handler handler = HANDLERS.get(this);
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            HANDLERS.put(this, handler);
        }
        handler.postDelayed(tick, delayMillis);
    }

    /** Drops the ticks not run yet. */
    default void cancelCountdown() {
        Handler handler = HANDLERS.get(this);
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }
}
