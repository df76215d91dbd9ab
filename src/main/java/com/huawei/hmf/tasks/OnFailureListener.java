package com.huawei.hmf.tasks;

/**
 * Listener for when a {@link Task} fails asynchronously.
 */
public interface OnFailureListener {
    /**
     * Called only for a completed, non-canceled task with a non-null exception.
     */
    void onFailure(Exception exception);
}
