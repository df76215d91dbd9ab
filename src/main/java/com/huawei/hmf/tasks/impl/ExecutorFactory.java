/*
 * Builds the task executors: a new thread pool sized from the CPU count for each background
 * request, and one shared executor that hands commands to the Android main thread.
 */
package com.huawei.hmf.tasks.impl;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * ThreadPool Factory.
 */
public final class ExecutorFactory {

    /**
     * Number of CPU cores.
     */
    final private static int cpuCount = Runtime.getRuntime().availableProcessors();

    /**
     * Core thread number of thread pool.
     */
    static final int corePoolSize = cpuCount + 1;

    /**
     * Maximum number of threads in a thread pool.
     */
    static final int maxPoolSize = cpuCount * 2 + 1;

    private static final ExecutorFactory INSTANCE = new ExecutorFactory();

    private final Executor mainThreadExecutor = new MainThreadExecutor();

    public static ExecutorService newBackgroundExecutor() {
        // With 4 processors this gives 5 core threads and 9 at most; the unbounded queue holds
        // extra tasks instead of starting threads beyond the core size.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                corePoolSize,
                maxPoolSize,
                1,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Core threads also end after one idle second, so an unused pool keeps no threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static Executor getMainThreadExecutor() {
        return INSTANCE.mainThreadExecutor;
    }

    private static final class MainThreadExecutor implements Executor {
        @Override
        public final void execute(Runnable command) {
            // Posting defers the command to the main looper even when called from the main thread.
            new Handler(Looper.getMainLooper()).post(command);
        }
    }
}
