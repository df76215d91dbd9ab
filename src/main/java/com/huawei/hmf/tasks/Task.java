package com.huawei.hmf.tasks;

/**
 * Represents a local asynchronous operation. Instances are created by {@link Tasks} and
 * {@link TaskCompletionSource}.
 *
 * @param <TResult> The result type of the operation.
 */
public abstract class Task<TResult> {
    /**
     * Returns true if the Task completed. This does not mean the task was successful.
     */
    public abstract boolean isComplete();

    /**
     * Returns true if the Task completed successfully.
     *
     * @return true if the task was successful, false otherwise.
     */
    public abstract boolean isSuccessful();

    /**
     * Returns the exception with which the Task failed.
     *
     * @return The exception, or null if no exception occurred.
     */
    public abstract Exception getException();

    /**
     * Returns the result value.
     *
     * @return the result value of the task.
     * @throws RuntimeException wrapping the task's exception if the task failed.
     */
    public abstract TResult getResult();

    /**
     * Adds an asynchronous listener that will be called when the {@link Task} completes.
     *
     * @param listener an OnCompleteListener which will be called back once the Task completes.
     * @return This task, so additional methods may be chained.
     */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    /**
     * Returns true if the {@link Task} was canceled, for example through a
     * {@link TaskCompletionSource} tied to a {@link LifecycleHook}.
     *
     * @return true if the task was canceled, false otherwise.
     */
    public abstract boolean isCancelled();

    /**
     * Adds an asynchronous listener that will be called when the {@link Task} completes successfully.
     *
     * @param listener an OnSuccessListener which will be called back once the Task completes successfully.
     * @return This task, so additional methods may be chained.
     */
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);

    /**
     * Adds an asynchronous listener that will be called when the {@link Task} fails.
     *
     * @param listener an OnFailureListener which will be called back once the Task fails.
     * @return This task, so additional methods may be chained.
     */
    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
}
