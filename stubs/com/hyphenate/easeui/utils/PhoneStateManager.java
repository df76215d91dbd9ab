// Stand-in for EaseUI (com.hyphenate.easeui): forwards the phone's call state to its callbacks.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PhoneStateManager {
    public interface PhoneStateCallback {
        void onCallStateChanged(int state, String phoneNumber);
    }

    private static PhoneStateManager instance;
    private final List<PhoneStateCallback> callbacks = new CopyOnWriteArrayList<>();
    private final TelephonyManager telephonyManager;
    private final PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            for (PhoneStateCallback c : callbacks) c.onCallStateChanged(state, phoneNumber);
        }
    };

    private PhoneStateManager(Context context) {
        telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static synchronized PhoneStateManager get(Context context) {
        if (instance == null) instance = new PhoneStateManager(context);
        return instance;
    }

    public void addStateCallback(PhoneStateCallback callback) {
        if (callbacks.isEmpty() && telephonyManager != null) {
            try {
                telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (SecurityException ignored) {
            }
        }
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeStateCallback(PhoneStateCallback callback) {
        callbacks.remove(callback);
        if (callbacks.isEmpty() && telephonyManager != null) telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
    }
}
