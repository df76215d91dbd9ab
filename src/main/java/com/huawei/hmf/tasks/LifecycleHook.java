package com.huawei.hmf.tasks;

/**
 * Base class for classes which represent a lifecycle associated with a component which may be
 * started or stopped.
 * <p/>
 * A task can be associated with such a component so that it is canceled when the component
 * stops; see {@link TaskCompletionSource#TaskCompletionSource(LifecycleHook)}.
 */
public abstract class LifecycleHook {
    /**
     * Return true if this lifecycle component is currently stopped.
     */
    public abstract boolean isStopped();

    /**
     * Adds a callback to execute when this lifecycle component is stopped.
     */
    public abstract LifecycleHook addStopCallback(Runnable callback);
}
