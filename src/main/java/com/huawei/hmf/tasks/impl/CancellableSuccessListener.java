package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.CancellableOnCompleteListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Internal class for calling {@link OnSuccessListener#onSuccess(Object)} with the
 * result value if the Task was successful.
 *
 * @param <TResult> The result type of the {@link Task}.
 */
public final class CancellableSuccessListener<TResult>
        implements CancellableOnCompleteListener<TResult> {
    /**
     * Lock guarding {@link #onSuccessListener} between cancel() and the callback.
     */
    private final Object lock = new Object();

    /**
     * The executor in which to run {@link #onSuccessListener}.
     */
    private Executor executor;

    /**
     * The {@link OnSuccessListener} to call.
     */
    private OnSuccessListener<TResult> onSuccessListener;

    CancellableSuccessListener(Executor executor, OnSuccessListener<TResult> listener) {
        this.onSuccessListener = listener;
        this.executor = executor;
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            onSuccessListener = null;
        }
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        // Failed and canceled tasks are skipped, so the listener only sees a result set by
        // setResult.
        if (!task.isSuccessful() || task.isCancelled()) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public final void run() {
                // Shares the lock with cancel(): a cancel before this point suppresses the call,
                // and one during it waits.
                synchronized (lock) {
                    if (onSuccessListener != null) {
                        // Cannot throw here, because a successful task holds no exception.
                        onSuccessListener.onSuccess(task.getResult());
                    }
                }
            }
        });
    }
}
