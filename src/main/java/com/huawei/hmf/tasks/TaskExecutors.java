package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.impl.ExecutorFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Default executors for {@link Task} callbacks.
 */
public final class TaskExecutors {
    /**
     * Created once at class load and shared by all callers, including the single background pool.
     */
    private static final TaskExecutors INSTANCE = new TaskExecutors();

    private final ExecutorService backgroundExecutor;

    private final Executor lightweightExecutor;

    private final Executor mainThreadExecutor;

    private TaskExecutors() {
        this.backgroundExecutor = ExecutorFactory.newBackgroundExecutor();
        // Listeners run inline on whichever thread completes the task or adds the listener.
        this.lightweightExecutor = new DirectExecutor();
        this.mainThreadExecutor = ExecutorFactory.getMainThreadExecutor();
    }

    static ExecutorService getBackgroundExecutor() {
        return INSTANCE.backgroundExecutor;
    }

    /**
     * Gets an executor that runs its commands on the main thread.
     */
    public static Executor getMainThreadExecutor() {
        return INSTANCE.mainThreadExecutor;
    }

    /**
     * Gets an executor that runs its commands directly on the calling thread.
     */
    public static Executor getLightweightExecutor() {
        return INSTANCE.lightweightExecutor;
    }

    static final class DirectExecutor implements Executor {
        @Override
        public final void execute(Runnable runnable) {
            // Runs before execute returns, so an exception from the command reaches execute's
            // caller.
            runnable.run();
        }
    }
}
