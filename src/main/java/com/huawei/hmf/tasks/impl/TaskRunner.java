package com.huawei.hmf.tasks.impl;

import android.os.Looper;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Runs tasks on an executor.
 */
public final class TaskRunner {

    /**
     * Runs a {@link Callable} on an {@link Executor}.
     *
     * @param executor the {@link Executor} in which the {@link Callable} will be run.
     * @param callable the {@link Callable} to be run.
     */
    public final <TResult> Task<TResult> runAsync(final Executor executor,
                                                  final Callable<TResult> callable) {
        final TaskCompletionSource<TResult> source = new TaskCompletionSource<>();

        // If the executor rejects the command, the task fails with that exception instead of it
        // reaching the caller.
        try {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        // Any Exception from the callable, checked or not, completes the task with
                        // it.
                        source.setResult(callable.call());
                    } catch (Exception e) {
                        source.setException(e);
                    }
                }
            });
        } catch (Exception e) {
            source.setException(e);
        }
        // With the lightweight executor the callable has already run, so this task is already
        // complete.
        return source.getTask();
    }

    /**
     * An {@link OnSuccessListener} & {@link OnFailureListener} that releases {@link #latch}
     * once the task succeeds or fails.
     */
    public static final class BlockingCompletionListener<TResult>
            implements OnFailureListener, OnSuccessListener<TResult> {

        /**
         * A Latch for blocking the current thread until a task completes.
         */
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public final void onFailure(Exception e) {
            latch.countDown();
        }

        @Override
        public final void onSuccess(TResult result) {
            latch.countDown();
        }
    }

    /**
     * Ensures that a block of code isn't executed on main thread.
     *
     * @param errorMessage the message that will be used in the exception,
     *                     if this function is run on main thread.
     */
    public static void assertNotMainThread(String errorMessage) {
        // A thread with no looper gets null here and passes the check.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * If this task has completed successfully, return its result.
     * Otherwise, wrap it in an {@link ExecutionException} and throw that.
     */
    public static <TResult> TResult unwrapResult(Task<TResult> task)
            throws ExecutionException {
        // A canceled task is unsuccessful yet holds no exception, so the ExecutionException then
        // has a null cause.
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}
