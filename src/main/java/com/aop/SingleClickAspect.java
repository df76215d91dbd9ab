package com.aop;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets a click handler marked @SingleClick run only when its last run is at least the
 * annotation's interval ago; a second tap in between is dropped.
 */
public class SingleClickAspect {
    private static final SingleClickAspect INSTANCE = new SingleClickAspect();
    private final Map<String, Long> lastClickTimes = new HashMap<>();

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        long now = System.currentTimeMillis();
        long interval = singleClick == null ? 1000 : singleClick.value();
        String key = joinPoint.getSignature().toLongString();
        Long last = lastClickTimes.get(key);
        long lastClickTime = last == null ? 0 : last;
        if (now - lastClickTime < interval && lastClickTime != 0) return;
        lastClickTimes.put(key, now);
        joinPoint.proceed();
    }
}
