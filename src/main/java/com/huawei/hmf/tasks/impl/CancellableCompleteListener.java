package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.CancellableOnCompleteListener;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Internal class for calling {@link OnCompleteListener#onComplete(Task)} on an executor once
 * the Task completes, unless it was canceled.
 *
 * @param <TResult> The result type of the {@link Task}.
 */

public final class CancellableCompleteListener<TResult>
        implements CancellableOnCompleteListener<TResult> {
    private final Object lock = new Object();

    Executor executor;

    /**
     * The listener of this task.
     */
    private OnCompleteListener<TResult> onCompleteListener;

    /**
     * The user listener is held strongly until cancel() clears it.
     */
    CancellableCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        this.onCompleteListener = listener;
        this.executor = executor;
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            onCompleteListener = null;
        }
    }

    /**
     * Called when a task completes. This will fire the user's callback in the
     * executor specified by {@link #executor}.
     *
     * @param task the completion event from the task being awaited on.
     */
    @Override
    public final void onComplete(final Task<TResult> task) {
        // Unlike the success and failure variants, every completion is forwarded, including
        // failure and cancellation.
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                // Checked at run time under the lock, so a cancel() between posting and running
                // suppresses the callback.
                synchronized (lock) {
                    if (onCompleteListener != null)
                        onCompleteListener.onComplete(task);
                }
            }
        });
    }

}
