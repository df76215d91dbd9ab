/*
 * Video call screen: reads the callee from the intent, shows one centered text line, registers a
 * state listener and places the call at once with a 50-second timeout that hangs up. Only the
 * DISCONNECTED state is handled: an unavailable callee marks the result OFFLINE and gets a video
 * call notice, any other error shows cancelled, and the screen closes one second later.
 */
package com.telvoro.sschat.im.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.telvoro.sschat.R;

/**
 * Video call screen ("username", "isComingCall"): calls the user and shows how the call goes; an
 * offline callee gets a notice of the call, and the screen closes when the call ends.
 */
public class VideoCallActivity extends CallActivity {
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        username = getIntent().getStringExtra("username");
        isComingCall = getIntent().getBooleanExtra("isComingCall", false);
        // 1 makes MSG_CALL_MAKE place a video call; notifyOffline is sent the matching "1".
        callType = 1;
        statusText = new TextView(this);
        statusText.setGravity(Gravity.CENTER);
        statusText.setTextSize(18);
        setContentView(statusText);
        EaseUser user = EaseUserUtils.getUserInfo(username);
        // Falls back to the raw username when no local profile is found.
        statusText.setText((user != null ? user.getNickname() : username) + "\n" + getString(R.string.Are_connected_to_each_other));
        // Registered before the call is made so no early state change is missed.
        registerCallStateListener();
        handler.sendEmptyMessage(MSG_CALL_MAKE);
        // 50 * 1000 ms = 50 s; the listener removes this when the call disconnects first.
        handler.postDelayed(timeoutRunnable, 50 * 1000);
    }

    @Override
    void registerCallStateListener() {
        callStateListener = (state, error) -> {
            if (state != EMCallStateChangeListener.CallState.DISCONNECTED) return;
            // The callback's thread is not assumed, so view and handler work moves onto the UI
            // thread.
            runOnUiThread(() -> {
                handler.removeCallbacks(timeoutRunnable);
                if (error == EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE) {
                    callResult = CallResult.OFFLINE;
                    notifyOffline(username, "1");
                    statusText.setText(R.string.The_other_party_is_not_online);
                } else {
                    statusText.setText(R.string.Has_been_cancelled);
                }
                handler.postDelayed(this::finish, 1000);
            });
        };
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
    }

    @Override
    void unregisterCallStateListener() {
        EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
    }

    @Override
    public void onBackPressed() {
        // Back hangs up instead of closing; closing is left to the listener's DISCONNECTED
        // handling.
        handler.sendEmptyMessage(MSG_CALL_END);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy releases audio, so no later state change touches a
        // finished screen.
        unregisterCallStateListener();
        super.onDestroy();
    }
}
