// Stand-in for RxActivityResult (rx_activity_result2), which no registry here serves: starts an intent
// for a result through HolderActivity and emits the result on the returned Observable.
package rx_activity_result2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import io.reactivex.Observable;

public final class RxActivityResult {
    static Application application;

    private RxActivityResult() {
    }

    public static void register(Application app) {
        application = app;
    }

    /** ui is the activity, fragment or context that starts the intent. */
    public static <T> Builder<T> on(T ui) {
        return new Builder<>(ui);
    }

    public static final class Builder<T> {
        private final T ui;

        Builder(T ui) {
            this.ui = ui;
        }

        /** Starts the intent when subscribed; emits its one result, then completes. */
        public Observable<Result<T>> startIntent(Intent intent) {
            return Observable.create(emitter -> {
                Context from = ui instanceof Fragment ? ((Fragment) ui).getActivity() : ui instanceof Context ? (Context) ui : null;
                if (from == null) from = application;
                Intent holder = HolderActivity.intent(from, intent, (code, data) -> {
                    emitter.onNext(new Result<>(code, data));
                    emitter.onComplete();
                });
                if (!(from instanceof Activity)) holder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                from.startActivity(holder);
            });
        }
    }
}
