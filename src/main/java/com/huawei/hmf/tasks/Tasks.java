package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.impl.TaskRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * Contains lightweight local operations to start asynchronous tasks and wait for them.
 */
public class Tasks {

    private static TaskRunner taskRunner = new TaskRunner();

    public static <TResult> Task<TResult> call(Callable<TResult> callable) {
        return taskRunner.runAsync(TaskExecutors.getLightweightExecutor(), callable);
    }

    public static <TResult> TResult await(Task<TResult> task)
            throws ExecutionException, InterruptedException {
        // Default listeners post to the main thread, so blocking it here would keep the latch from
        // ever counting down.
        TaskRunner.assertNotMainThread("await must not be called on the UI thread");

        // A completed task is unwrapped at once, with no listeners registered.
        if (task.isComplete()) {
            return TaskRunner.unwrapResult(task);
        }

        // Success, failure and cancellation all release this same one-count latch; the complete
        // listener is the one a canceled task still calls.
        TaskRunner.BlockingCompletionListener listener =
                new TaskRunner.BlockingCompletionListener();
        task.addOnSuccessListener(listener);
        task.addOnFailureListener(listener);
        task.addOnCompleteListener(completed -> listener.latch.countDown());
        listener.latch.await();

        return TaskRunner.unwrapResult(task);
    }

    public static <TResult> Task<TResult> callInBackground(final Callable<TResult> callable) {
        return taskRunner.runAsync(TaskExecutors.getBackgroundExecutor(), callable);
    }

}
