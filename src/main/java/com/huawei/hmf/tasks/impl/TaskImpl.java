package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.CancellableOnCompleteListener;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Implementation of {@link Task}.
 * <p/>
 * All state is guarded by {@link #lock}.
 *
 * @param <TResult> The result type of the underlying task.
 */
public final class TaskImpl<TResult> extends Task<TResult> {
    /**
     * Guards completed, result, exception and pendingListeners. cancelled is volatile, so
     * isCancelled reads it without this lock.
     */
    private final Object lock = new Object();

    /**
     * For a failed task, this field holds the error. For a successful task, this field will
     * hold null.
     */
    private Exception exception;

    /**
     * The result.
     */
    private TResult result;

    private boolean completed;

    private volatile boolean cancelled;

    /**
     * List of waiting listeners. Once the task is completed, this is null.
     */
    private List<CancellableOnCompleteListener<TResult>> pendingListeners =
            new ArrayList<>();

    /**
     * A listener added before completion is queued for notifyListeners. A later one is called
     * directly, outside the lock. No listener gets both.
     */
    private Task<TResult> addListener(CancellableOnCompleteListener<TResult> listener) {
        boolean complete;
        synchronized (lock) {
            complete = isComplete();
            if (!complete) {
                pendingListeners.add(listener);
            }
        }

        if (complete) {
            listener.onComplete(this);
        }
        return this;
    }

    /**
     * Notify the pending listeners that the task has completed.
     * <p/>
     * Listeners are notified once and only once (ie, the list is cleared when the state is
     * transitioned).
     */
    private void notifyListeners() {
        synchronized (lock) {
            for (CancellableOnCompleteListener<TResult> listener : pendingListeners) {
                try {
                    listener.onComplete(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            // From here on addListener never reads the list, because completed is already true.
            pendingListeners = null; // null to indicate that the Task is complete.
        }
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return completed;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // A canceled task has no exception but still counts as unsuccessful.
            return completed && !isCancelled() && exception == null;
        }
    }

    @Override
    public final boolean isCancelled() {
        return cancelled;
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public final Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(TaskExecutors.getMainThreadExecutor(), listener);
    }

    public final Task<TResult> addOnCompleteListener(Executor executor,
        OnCompleteListener<TResult> listener) {
        return addListener(new CancellableCompleteListener<>(executor, listener));
    }

    @Override
    public final Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        return addOnSuccessListener(TaskExecutors.getMainThreadExecutor(), listener);
    }

    public final Task<TResult> addOnSuccessListener(Executor executor,
        OnSuccessListener<TResult> listener) {
        return addListener(new CancellableSuccessListener<>(executor, listener));
    }

    @Override
    public final Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.getMainThreadExecutor(), listener);
    }

    public final Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return addListener(new CancellableFailureListener<>(executor, listener));
    }

    @Override
    public final TResult getResult() {
        synchronized (lock) {
            // An incomplete or canceled task holds neither value and returns null.
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    /**
     * Returns false and changes nothing if the task already completed. Otherwise it marks the task
     * complete and canceled, and later setResult or setException calls are ignored.
     */
    public final boolean cancel() {
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            cancelled = true;

            // Wakes threads blocked in lock.wait(); listeners are then notified while the lock is
            // still held.
            lock.notifyAll();
            notifyListeners();
            return true;
        }
    }

    /**
     * Mark the task as being completed with a result. Ignored if the task is already complete.
     *
     * @param result the result
     */
    public final void setResult(TResult result) {
        synchronized (lock) {
            if (completed) {
                return;
            }
            // completed is set before notifying, so a listener added from inside a callback is run
            // directly instead of being added to the list being iterated.
            completed = true;
            this.result = result;
            lock.notifyAll();
            notifyListeners();
        }
    }

    /**
     * Mark the task as being completed with an exception. Ignored if the task is already complete.
     *
     * @param exception the exception
     */
    public final void setException(Exception exception) {
        synchronized (lock) {
            if (completed) {
                return;
            }
            completed = true;
            // A null exception leaves the task counted as successful, with a null result.
            this.exception = exception;
            lock.notifyAll();
            notifyListeners();
        }
    }
}
