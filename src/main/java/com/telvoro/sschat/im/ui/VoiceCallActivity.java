package com.telvoro.sschat.im.ui;

import android.Manifest;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.PhoneStateManager;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.telvoro.sschat.R;

import java.util.UUID;

import unnamed.DemoHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.PermissionHelper;

public class VoiceCallActivity extends CallActivity implements View.OnClickListener{
    private LinearLayout comingCallLayout;
    private TextView statusText;
    private Chronometer callTimer;
    private Button refuseButton;
    private Button answerButton;
    private Button hangupButton;
    private ImageView muteIcon;
    private ImageView speakerIcon;
    private LinearLayout voiceControlLayout;
    private TextView networkStatusText;
    private boolean muted;
    private boolean handsFree;
    String connectingText;
    private boolean hangingUp = false;
    /**
     * Back is consumed here: without a super call the activity stays open, and only the elapsed
     * time shown on the timer is saved into callDuration.
     */
    @Override
    public void onBackPressed() {
        callDuration = callTimer.getText().toString();
    }

    /**
     * Follows the phone's own telephony state while a voice call is up. It is added only once the
     * call is ACCEPTED and removed just before the screen closes, so a phone call that starts
     * during ringing never touches voice transfer.
     */
    PhoneStateManager.PhoneStateCallback phoneStateCallback = new PhoneStateManager.PhoneStateCallback() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            switch(state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if(muted){
                        try {
                            EMClient.getInstance().callManager().resumeVoiceTransfer();
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // A phone call went off-hook: pause sending voice unless the user has already
                // paused it with the mute button.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if(!muted){
                        try {
                            EMClient.getInstance().callManager().pauseVoiceTransfer();
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // All five call controls share this listener and are told apart by view id.
        switch (v.getId()) {
            case R.id.btn_refuse_call:
                // Set before the message is sent so that the DISCONNECTED handler reports a local
                // refusal (CallResult.REFUSED) instead of a missed call.
                refused = true;
                refuseButton.setEnabled(false);
                handler.sendEmptyMessage(3);
                break;
            case R.id.btn_answer_call:
                // Answering needs the microphone; the layout switches to in-call controls only
                // inside the callback, once the permission result comes back.
                PermissionHelper.request(this, granted -> {
                            answerButton.setEnabled(false);
                            // The incoming ringtone turned the speaker on, so answering goes back
                            // to the earpiece.
                            disableSpeaker();
                            statusText.setText("正在接听...");
                            comingCallLayout.setVisibility(View.INVISIBLE);
                            hangupButton.setVisibility(View.VISIBLE);
                            voiceControlLayout.setVisibility(View.VISIBLE);
                            handler.sendEmptyMessage(2);
                        }, Manifest.permission.RECORD_AUDIO);
                break;
            case R.id.btn_hangup_call:
                hangupButton.setEnabled(false);
                callTimer.stop();
                // Set before the hang-up message so the DISCONNECTED handler does not show "the
                // other side hung up" for a hang-up made on this side.
                hangingUp = true;
                statusText.setText(getResources().getString(R.string.hanging_up));
                handler.sendEmptyMessage(4);
                break;
            case R.id.iv_mute:
                // muted mirrors the voice-transfer state: paused means muted. The flag flips even
                // if the SDK call throws, so the icon can get out of step with the real state.
                if (muted) {
                    // 切换到正常模式
                    muteIcon.setImageResource(R.drawable.em_icon_mute_normal);
                    try {
                        EMClient.getInstance().callManager().resumeVoiceTransfer();
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    muted = false;
                } else {
                    // 切换到静音模式
                    muteIcon.setImageResource(R.drawable.em_icon_mute_on);
                    try {
                        EMClient.getInstance().callManager().pauseVoiceTransfer();
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    muted = true;
                }
                break;
            case R.id.iv_handsfree:
                // handsFree is also read when the call is ACCEPTED, so a speaker choice made while
                // dialling is kept.
                if (handsFree) {
                    // 切换到听筒模式
                    speakerIcon.setImageResource(R.drawable.em_icon_speaker_normal);
                    disableSpeaker();
                    handsFree = false;
                } else {
                    // 切换到免提模式
                    speakerIcon.setImageResource(R.drawable.em_icon_speaker_on);
                    enableSpeaker();
                    handsFree = true;
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A call is not restored from saved state; an instance that is recreated closes at once,
        // before any view or listener is set up.
        if(savedInstanceState != null){
            finish();
            return;
        }
        setContentView(R.layout.em_activity_voice_call);
        // Raised for the whole life of this screen and cleared in onDestroy.
        DemoHelper.getInstance().voiceCallActive = true;
        callStatus = 0;
        comingCallLayout = findViewById(R.id.ll_coming_call);
        refuseButton = findViewById(R.id.btn_refuse_call);
        answerButton = findViewById(R.id.btn_answer_call);
        hangupButton = findViewById(R.id.btn_hangup_call);
        muteIcon = findViewById(R.id.iv_mute);
        speakerIcon = findViewById(R.id.iv_handsfree);
        statusText = findViewById(R.id.tv_call_state);
        TextView usernameTextview = findViewById(R.id.tv_nick);
        ImageView swingCardImage = findViewById(R.id.swing_card);
        callTimer = findViewById(R.id.chronometer);
        voiceControlLayout = findViewById(R.id.ll_voice_control);
        networkStatusText = findViewById(R.id.tv_network_status);
        refuseButton.setOnClickListener(this);
        answerButton.setOnClickListener(this);
        hangupButton.setOnClickListener(this);
        muteIcon.setOnClickListener(this);
        speakerIcon.setOnClickListener(this);
        // Lets an incoming call wake the device and show over the lock screen, and keeps the
        // screen on during the call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        registerCallStateListener();
        callId = UUID.randomUUID().toString();
        username = getIntent().getStringExtra("username");
        isComingCall = getIntent().getBooleanExtra("isComingCall",false);
        // The nickname is preferred when it is present; with no user info or an empty nickname,
        // the raw username is shown.
        EaseUser myUserInfo = EaseUserUtils.getUserInfo(username);
        if (myUserInfo != null) {
            if (!TextUtils.isEmpty(myUserInfo.getAvatar())) {
                Glide.with(VoiceCallActivity.this).load(myUserInfo.getAvatar())
                        .apply(RequestOptions.placeholderOf(R.drawable.ease_default_avatar)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(swingCardImage);
            }
            if (!TextUtils.isEmpty(myUserInfo.getNickname())) {
                usernameTextview.setText(myUserInfo.getNickname());
            } else {
                usernameTextview.setText(username);
            }
        }else{
            usernameTextview.setText(username);
        }
        if (!isComingCall) { // outgoing call
            // One ring stream only. SoundPool loads asynchronously, so playback below waits 300 ms
            // for the load to finish; played too early, the sound can fail to start.
            soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
            outgoing = soundPool.load(this, R.raw.em_outgoing, 1);
            comingCallLayout.setVisibility(View.INVISIBLE);
            hangupButton.setVisibility(View.VISIBLE);
            connectingText = getResources().getString(R.string.Are_connected_to_each_other);
            statusText.setText(connectingText);
            handler.sendEmptyMessage(1);
            handler.postDelayed(new Runnable() {
                public void run() {
                    streamId = playRingback();
                }
            }, 300);
        }else{ // incoming call
            // An incoming call has no soundPool, so it stays null and the ACCEPTED handler skips
            // stopping it.
            voiceControlLayout.setVisibility(View.INVISIBLE);
            Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            // The ringtone plays in ringtone mode through the speaker; answering switches it back
            // to the earpiece.
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            audioManager.setSpeakerphoneOn(true);
            ringtone = RingtoneManager.getRingtone(this, ringUri);
            ringtone.play();

        }
        // restart the 50 s call timeout
        handler.removeCallbacks(timeoutRunnable);
        // Any timeout posted earlier is removed before a new one is posted, so only one 50 000 ms
        // timeout is pending. It is cancelled on ACCEPTED and on DISCONNECTED.
        handler.postDelayed(timeoutRunnable, 50 * 1000);
        // For outgoing calls this is the only microphone check; answering an incoming call asks
        // again.
        PermissionHelper.checkPermission(this, Manifest.permission.RECORD_AUDIO);
    }
    @Override
    protected void onDestroy() {
        DemoHelper.getInstance().voiceCallActive = false;
        super.onDestroy();
    }
    /**
     * registers the listener that follows the call state
     */
    void registerCallStateListener(){
        // SDK state callbacks can arrive off the UI thread, so every view change below goes
        // through runOnUiThread.
        callStateListener = new EMCallStateChangeListener() {
            @Override
            public void onCallStateChanged(CallState callState, final CallError error) {
                EMLog.d("EMCallManager", "onCallStateChanged:" + callState);
                switch (callState) {
                    case CONNECTING: // is connecting
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                statusText.setText(connectingText);
                            }

                        });
                        break;
                    case CONNECTED: // connected
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                statusText.setText(getResources().getString(R.string.have_connected_with));
                            }

                        });
                        break;
                    case ACCEPTED: // call is accepted
                        // Removed at once, on the callback thread, so the timeout cannot fire
                        // between accept and the UI update.
                        handler.removeCallbacks(timeoutRunnable);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Errors from stopping the ringback are ignored, since they
                                    // must not stop the in-call UI from starting.
                                    if (soundPool != null)
                                        soundPool.stop(streamId);
                                } catch (Exception e) {
                                }
                                // Keep the earpiece unless the user switched to hands-free while
                                // dialling.
                                if (!handsFree) {
                                    disableSpeaker();
                                }
                                callTimer.setVisibility(View.VISIBLE);
                                // Base is reset to now, so the timer counts from the moment of
                                // accept, not from the dial.
                                callTimer.setBase(SystemClock.elapsedRealtime());
                                callTimer.start();
                                String str4 = getResources().getString(R.string.In_the_call);
                                statusText.setText(str4);
                                // NORMAL here is how the outgoing branch of DISCONNECTED later
                                // tells "hung up after talking" apart from "cancelled before
                                // answer".
                                callResult = CallResult.NORMAL;
                                PhoneStateManager.get(VoiceCallActivity.this).addStateCallback(phoneStateCallback);
                            }

                        });

                        break;
                    case NETWORK_UNSTABLE:
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                networkStatusText.setVisibility(View.VISIBLE);
                                // ERROR_NO_DATA gets its own message; every other error reason
                                // shows the generic unstable text.
                                if(error == CallError.ERROR_NO_DATA){
                                    networkStatusText.setText(R.string.no_call_data);
                                }else{
                                    networkStatusText.setText(R.string.network_unstable);
                                }
                            }
                        });
                        break;
                    case NETWORK_NORMAL:
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                networkStatusText.setVisibility(View.INVISIBLE);
                            }
                        });
                        break;
                    case VOICE_PAUSE:
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "VOICE_PAUSE", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                    case VOICE_RESUME:
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "VOICE_RESUME", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                    case DISCONNECTED: // call is disconnected

                        // Removed before closing so that the 50 s timeout cannot fire a second
                        // time on a screen that is closing.
                        handler.removeCallbacks(timeoutRunnable);
                        final CallError fError = error;
                        runOnUiThread(new Runnable() {
                            private void postDelayedCloseMsg() {
                                // Closing waits 200 ms so the final status text stays visible
                                // briefly.
                                handler.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                Log.d("AAA","CALL DISCONNETED");
                                                // Teardown order: stop SDK and phone-state callbacks
                                                // first, so no late event touches views, then
                                                // release the call and finish.
                                                unregisterCallStateListener();
                                                PhoneStateManager.get(VoiceCallActivity.this).removeStateCallback(phoneStateCallback);
                                                releaseCall();
                                                Animation animation = new AlphaAnimation(1.0f,0.0f);
                                                animation.setDuration(800);
                                                findViewById(R.id.root_layout).startAnimation(animation);
                                                finish();
                                            }

                                        });
                                    }

                                }, 200);
                            }
                            @Override
                            public void run() {
                                callTimer.stop();
                                // Read after stop(), so callDuration holds the last time shown on
                                // the timer.
                                callDuration = callTimer.getText().toString();
                                String msg = getResources().getString(R.string.Refused);
                                String str0 = getResources().getString(R.string.The_other_party_refused_to_accept);
                                String str1 = getResources().getString(R.string.Connection_failure);
                                String str2 = getResources().getString(R.string.The_other_party_is_not_online);
                                String str3 = getResources().getString(R.string.The_other_is_on_the_phone_please);
                                String str4 = getResources().getString(R.string.The_other_party_did_not_answer_new);
                                String str5 = getResources().getString(R.string.hang_up);
                                String str6 = getResources().getString(R.string.The_other_is_hang_up);
                                String str7 = getResources().getString(R.string.did_not_answer);
                                String str8 = getResources().getString(R.string.Has_been_cancelled);

                                String str9 = getResources().getString(R.string.hang_up);
                                // SDK error reasons are checked first. Only when none of them
                                // applies do the local flags below decide the result.
                                if (fError == CallError.REJECTED) {
                                    callResult = CallResult.BEREFUSED;
                                    statusText.setText(str0);
                                } else if (fError == CallError.ERROR_TRANSPORT) {
                                    // A transport failure changes only the text; callResult keeps
                                    // whatever value it had.
                                    statusText.setText(str1);
                                } else if (fError == CallError.ERROR_UNAVAILABLE) {
                                    callResult = CallResult.OFFLINE;
                                    notifyOffline(username,"0");
                                    statusText.setText(str2);
                                } else if (fError == CallError.ERROR_BUSY) {
                                    callResult = CallResult.BUSY;
                                    statusText.setText(str3);
                                } else if (fError == CallError.ERROR_NORESPONSE) {
                                    callResult = CallResult.NO_RESPONSE;
                                    statusText.setText(str4);
                                } else if (fError == CallError.ERROR_LOCAL_SDK_VERSION_OUTDATED
                                        || fError == CallError.ERROR_REMOTE_SDK_VERSION_OUTDATED) {
                                    callResult = CallResult.VERSION_NOT_SAME;
                                    statusText.setText(R.string.call_version_inconsistent);
                                } else if(fError == CallError.ERROR_SERVICE_NOT_ENABLE){
                                    callResult = CallResult.SERVICE_NOT_ENABLE;
                                    statusText.setText("service not enable");
                                } else if(fError == CallError.ERROR_SERVICE_ARREARAGES){
                                    callResult = CallResult.SERVICE_ARREARAGES;
                                    statusText.setText("service arrearages");
                                } else if(fError == CallError.ERROR_SERVICE_FORBIDDEN){
                                    // A forbidden service is recorded under the same result as a
                                    // service that is not enabled.
                                    callResult = CallResult.SERVICE_NOT_ENABLE;
                                    statusText.setText("service forbidden");
                                } else {
                                    // Local flags in order of priority: local refusal, then normal
                                    // end, then an incoming call left unanswered, then an outgoing
                                    // call.
                                    if (refused) {
                                        callResult = CallResult.REFUSED;
                                        statusText.setText(msg);
                                    } else if (callEnded) {
                                        callResult = CallResult.NORMAL;
                                        // When this side pressed hang-up, the "hanging up" text
                                        // set on click is left in place.
                                        if(!hangingUp) {
                                            statusText.setText(str6);
                                        }
                                    } else if (isComingCall) {
                                        callResult = CallResult.UNANSWERED;
                                        statusText.setText(str7);
                                    } else {
                                        // An outgoing call that was never ACCEPTED is recorded as
                                        // cancelled. One that was accepted keeps NORMAL and shows
                                        // the plain hang-up text.
                                        if (callResult != CallResult.NORMAL) {
                                            callResult = CallResult.CANCELLED;
                                            statusText.setText(str8);
                                        } else {
                                            statusText.setText(str9);
                                        }
                                    }
                                }
                                postDelayedCloseMsg();
                            }

                        });
                        break;

                    default:
                        break;
                }

            }
        };
        // Removed only in the delayed close path after DISCONNECTED.
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
    }
    void unregisterCallStateListener(){
        EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
    }


}
