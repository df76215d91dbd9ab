package com.huawei.hmf.tasks;

/**
 * Internal listener that is notified when a {@link Task} completes and that can be canceled,
 * after which it no longer forwards the completion.
 */
public interface CancellableOnCompleteListener<TResult> {

    /**
     * Drops the reference to the wrapped listener so it is no longer called.
     */
    void cancel();

    /**
     * Called once the task completes; each implementation decides whether to forward.
     */
    void onComplete(Task<TResult> task);
}
