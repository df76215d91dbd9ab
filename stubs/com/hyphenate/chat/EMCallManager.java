// Stand-in for the IM chat SDK's voice calls (com.hyphenate), which need its media engine and server:
// no call ever connects, so listeners are kept and never told of a state change.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMCallManager {
    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private boolean voicePaused;

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    public void pauseVoiceTransfer() throws HyphenateException {
        voicePaused = true;
    }

    public void resumeVoiceTransfer() throws HyphenateException {
        voicePaused = false;
    }
}
