package com.huawei.hmf.tasks;

/**
 * Listener for when a {@link Task} completes successfully. The task's result is passed in.
 *
 * @param <TResult> The type of the task's result.
 */
public interface OnSuccessListener<TResult> {
    /**
     * Called only when the task completed with no exception and was not canceled.
     */
    void onSuccess(TResult result);
}
