package com.aop;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Lets a click handler marked @SingleClick run only when its last run is at least the
 * annotation's interval ago; a second tap in between is dropped.
 */
public class SingleClickAspect {
    private static final SingleClickAspect INSTANCE = new SingleClickAspect();
    private long lastClickTime;

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        long now = System.currentTimeMillis();
        long interval = singleClick == null ? 1000 : singleClick.value();
        if (now - lastClickTime < interval && lastClickTime != 0) return;
        lastClickTime = now;
        joinPoint.proceed();
    }
}
