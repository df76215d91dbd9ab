package com.huawei.hmf.tasks;

/**
 * Listener for when a {@link Task} completes.
 *
 * @param <TResult> The type of the task's result.
 */
public interface OnCompleteListener<TResult> {
    /**
     * Called when the given task completes.
     */
    void onComplete(Task<TResult> task);
}
