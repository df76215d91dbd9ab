package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.impl.TaskImpl;

/**
 * This is a completion source that matches with a Task. The Task can be used by clients to take
 * action when the Task is complete, while it is the responsibility of the creator of the source
 * to set the completion state of the Task.
 *
 * @param <TResult> The result type of the underlying task.
 */
public class TaskCompletionSource<TResult> {
    private final TaskImpl<TResult> task = new TaskImpl<>();

    /**
     * The Task created by this completion source is canceled when the given lifecycle
     * component stops.
     * <p/>
     * see {@link LifecycleHook} for more details.
     */
    public TaskCompletionSource(LifecycleHook lifecycle) {
        // The stop callback cancels the task. cancel() changes nothing if the task already
        // completed, so a late stop keeps an existing result or exception.
        lifecycle.addStopCallback(new Runnable() {
            @Override
            public void run() {
                task.cancel();
            }
        });
    }

    /**
     * Creates a new completion source.
     */
    public TaskCompletionSource() {
    }

    /**
     * Completes the underlying Task with an exception. See {@link Task#getException()}.
     * Has no effect if the Task was already complete.
     *
     * @param exception the error with which the Task fails
     */
    public void setException(Exception exception) {
        // After a cancel this call is ignored, because the task already counts as complete.
        task.setException(exception);
    }

    /**
     * Gets the Task associated with this source. This method will always return the same Task
     * instance.
     */
    public Task<TResult> getTask() {
        return task;
    }

    /**
     * Completes the underlying Task with a result. See {@link Task#getResult()}.
     * Has no effect if the Task was already complete.
     *
     * @param result the result with which the Task succeeds.
     */
    public void setResult(TResult result) {
        task.setResult(result);
    }
}
