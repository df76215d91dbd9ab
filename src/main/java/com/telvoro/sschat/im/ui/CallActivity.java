/*
 * Shared base for the call screens. Subclasses fill username, callType and isComingCall, then post
 * MSG_CALL_* codes to the main-thread handler, which turns each into one call-manager action; a
 * failing action shows its message, releases audio and closes the screen. Audio moves between
 * ringtone mode with speaker for the ring-back, communication mode during the call, and normal
 * mode on release. onDestroy drops pending messages and timeouts before releasing, so a delayed
 * hang-up cannot fire after the screen is gone.
 */
package com.telvoro.sschat.im.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

import unnamed.DemoHelper;

/**
 * Base of the call screens: the call's party and state, the ring-back tone and speaker, and the
 * call actions, sent to the handler as messages (1 make the call, 2 answer, 3 refuse, 4 hang up).
 */
public class CallActivity extends FragmentActivity {
    /**
     * Outcome of a call; it starts as CANCELLED and subclasses overwrite it, for example with
     * OFFLINE when the callee is unavailable.
     */
    public enum CallResult {
        NORMAL, REFUSED, BEREFUSED, UNANSWERED, OFFLINE, NO_RESPONSE, BUSY, VERSION_NOT_SAME,
        SERVICE_NOT_ENABLE, SERVICE_ARREARAGES, CANCELLED
    }

    /**
     * Message codes read by the handler; each maps to exactly one call-manager method in
     * handleMessage.
     */
    protected static final int MSG_CALL_MAKE = 1;
    protected static final int MSG_CALL_ANSWER = 2;
    protected static final int MSG_CALL_REJECT = 3;
    protected static final int MSG_CALL_END = 4;

    protected String username;
    protected String callId;
    protected boolean isComingCall;
    /** 0 voice, 1 video. */
    protected int callType;
    protected int callStatus;
    protected boolean refused;
    protected boolean callEnded;
    protected String callDuration = "00:00";
    protected CallResult callResult = CallResult.CANCELLED;
    protected AudioManager audioManager;
    protected SoundPool soundPool;
    /**
     * outgoing is the sound id of the ring-back tone inside soundPool; streamId is the playing
     * stream that releaseCall stops.
     */
    protected int outgoing;
    protected int streamId;
    protected Ringtone ringtone;
    protected EMCallStateChangeListener callStateListener;

    /**
     * Bound to the main looper, so call actions and the error Toast always run on the UI thread,
     * whichever thread sends the message.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MSG_CALL_MAKE:
                        // callType 1 places a video call; any other value, including the default
                        // 0, places a voice call.
                        if (callType == 1) EMClient.getInstance().callManager().makeVideoCall(username);
                        else EMClient.getInstance().callManager().makeVoiceCall(username);
                        break;
                    case MSG_CALL_ANSWER:
                        EMClient.getInstance().callManager().answerCall();
                        break;
                    case MSG_CALL_REJECT:
                        EMClient.getInstance().callManager().rejectCall();
                        break;
                    case MSG_CALL_END:
                        // The flag is set before endCall, so it holds even if endCall throws.
                        callEnded = true;
                        EMClient.getInstance().callManager().endCall();
                        break;
                    default:
                        break;
                }
            } catch (HyphenateException e) {
                Toast.makeText(CallActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                // Tones are stopped and audio reset before finishing; onDestroy calls releaseCall
                // again, which then finds soundPool already null.
                releaseCall();
                finish();
            }
        }
    };

    /** Ends the call when nobody answered in time. */
    protected final Runnable timeoutRunnable = () -> handler.sendEmptyMessage(MSG_CALL_END);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else uses it; playRingback and the speaker methods assume it exists,
        // so subclasses must call super.onCreate first.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Empty hooks here; a subclass that listens for call state overrides both.
     */
    void registerCallStateListener() {
    }

    void unregisterCallStateListener() {
    }

    /** Plays the ring-back tone through the speaker; answers its stream id. */
    protected int playRingback() {
        audioManager.setMode(AudioManager.MODE_RINGTONE);
        audioManager.setSpeakerphoneOn(true);
        // Loops (-1) at 0.3 volume on both channels, priority 1, normal rate; answers 0 without
        // playing when soundPool is null.
        return soundPool == null ? 0 : soundPool.play(outgoing, 0.3f, 0.3f, 1, -1, 1);
    }

    protected void enableSpeaker() {
        // Both speaker methods keep communication mode; only the speakerphone flag differs.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(true);
    }

    protected void disableSpeaker() {
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(false);
    }

    /** Stops the tones and gives the audio back. */
    protected void releaseCall() {
        // Each resource is checked before use, so the method can run more than once, as on the
        // error path followed by onDestroy.
        if (ringtone != null && ringtone.isPlaying()) ringtone.stop();
        if (soundPool != null) {
            soundPool.stop(streamId);
            // Released and nulled, so a later playRingback returns 0 instead of playing.
            soundPool.release();
            soundPool = null;
        }
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    /** Leaves the callee, who is offline, a notice of the call (callType "0" voice, "1" video). */
    protected void notifyOffline(String username, String callType) {
        Map<String, String> params = new HashMap<>();
        // type 15 and the EventNoticeMsg flag are sent as given; the sender's id and nick come
        // from the saved current user.
        params.put("type", "15");
        params.put("user_id", PreferenceManager.getInstance().getCurrentUsername());
        params.put("name", PreferenceManager.getInstance().getCurrentUserNick());
        params.put("calltype", callType);
        params.put("EventNoticeMsg", "1");
        // Delivered as a one-to-one chat event to the callee named by the parameter.
        DemoHelper.getInstance().sendEventMessage("EventNoticeMsg", params, username, EMMessage.ChatType.Chat);
    }

    @Override
    protected void onDestroy() {
        // Clears pending handler work first, timeoutRunnable included, so no delayed MSG_CALL_END
        // reaches the call manager after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        releaseCall();
        super.onDestroy();
    }
}
