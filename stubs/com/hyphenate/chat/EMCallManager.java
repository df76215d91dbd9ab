// Stand-in for the IM chat SDK's voice and video calls (com.hyphenate), which need its media engine
// and server: nobody can be reached, so a call made goes CONNECTING and then DISCONNECTED with
// ERROR_UNAVAILABLE (the other party is not online); ending or refusing a call disconnects it.
// Listeners hear of it on the SDK's worker thread.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMCallManager {
    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private boolean voicePaused;
    private volatile boolean callActive;

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    private void notifyState(EMCallStateChangeListener.CallState state, EMCallStateChangeListener.CallError error) {
        for (EMCallStateChangeListener l : listeners) l.onCallStateChanged(state, error);
    }

    public void makeVoiceCall(String username) throws HyphenateException {
        makeCall(username);
    }

    public void makeVideoCall(String username) throws HyphenateException {
        makeCall(username);
    }

    private void makeCall(String username) throws HyphenateException {
        if (username == null || username.isEmpty()) throw new HyphenateException(101, "invalid user name");
        if (!EMClient.getInstance().isConnected()) throw new HyphenateException(2, "not connected");
        callActive = true;
        EMClient.getInstance().run(() -> {
            notifyState(EMCallStateChangeListener.CallState.CONNECTING, EMCallStateChangeListener.CallError.ERROR_NONE);
            endWith(EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE);
        });
    }

    private void endWith(EMCallStateChangeListener.CallError error) {
        if (!callActive) return;
        callActive = false;
        notifyState(EMCallStateChangeListener.CallState.DISCONNECTED, error);
    }

    /** No call ever comes in, so there is nothing to answer. */
    public void answerCall() throws HyphenateException {
        throw new HyphenateException(803, "no incoming call");
    }

    public void rejectCall() throws HyphenateException {
        EMClient.getInstance().run(() -> endWith(EMCallStateChangeListener.CallError.ERROR_NONE));
    }

    public void endCall() throws HyphenateException {
        EMClient.getInstance().run(() -> endWith(EMCallStateChangeListener.CallError.ERROR_NONE));
    }

    public void pauseVoiceTransfer() throws HyphenateException {
        voicePaused = true;
    }

    public void resumeVoiceTransfer() throws HyphenateException {
        voicePaused = false;
    }
}
