// Stand-in for the Xiaomi push SDK (com.xiaomi.push.service): the per-service ping state.
package com.xiaomi.push.service;

public class t0 {
    private static final t0 INSTANCE = new t0();

    public static t0 getInstance(XMPushService service) {
        return INSTANCE;
    }

    /** Records a missed pong (nothing to record without a connection). */
    public void recordPongTimeout() {
    }
}
