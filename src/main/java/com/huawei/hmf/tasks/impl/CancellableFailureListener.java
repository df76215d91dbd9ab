package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.CancellableOnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Internal class for calling {@link OnFailureListener#onFailure(Exception)} with the task's
 * exception if the Task failed and was not canceled.
 *
 * @param <TResult> The result type of the {@link Task}.
 */
public final class CancellableFailureListener<TResult>
        implements CancellableOnCompleteListener<TResult> {
    /**
     * Lock guarding {@link #onFailureListener} between cancel() and the callback.
     */
    private final Object lock = new Object();

    /**
     * The executor in which to run {@link #onFailureListener}.
     */
    private Executor executor;

    /**
     * The {@link OnFailureListener} to call.
     */
    private OnFailureListener onFailureListener;

    CancellableFailureListener(Executor executor, OnFailureListener listener) {
        onFailureListener = listener;
        this.executor = executor;
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            onFailureListener = null;
        }
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        // Success or cancellation skips the callback; only a completed task with an exception is
        // posted.
        if (task.isSuccessful() || task.isCancelled()) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public final void run() {
                // The lock is held during the call, so a cancel() that wins suppresses it, and one
                // that arrives during the call waits for it to return.
                synchronized (lock) {
                    if (onFailureListener != null) {
                        onFailureListener.onFailure(task.getException());
                    }
                }
            }
        });
    }
}
