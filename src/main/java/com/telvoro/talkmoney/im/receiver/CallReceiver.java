/*
 * Handles an incoming-call broadcast using its from and type extras. Normally it opens the video
 * or voice call screen directly. On Android 10 and later, while the app is in the background, it
 * hands an equivalent intent to NotificationHelper instead. Either way, from is passed as username
 * with isComingCall true, and nothing is shown unless the receive video/voice preference is on.
 */
package com.telvoro.talkmoney.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.EasyUtils;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.im.ui.VideoCallActivity;
import com.telvoro.talkmoney.im.ui.VoiceCallActivity;

import unnamed.ChatMessageSender;
import unnamed.NotificationHelper;

public class CallReceiver extends BroadcastReceiver {

    /**
     * Any type other than the exact string video, including null, opens the voice call screen.
     * FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity.
     */
    private void startCallActivity(Context context, String from, String type){
        if("video".equals(type)){
            context.startActivity(new Intent(context, VideoCallActivity.class).
                    putExtra("username", from).putExtra("isComingCall", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }else{
            context.startActivity(new Intent(context, VoiceCallActivity.class).
                    putExtra("username", from).putExtra("isComingCall", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // While the sender is not ready, the broadcast is dropped entirely, without even the log
        // line.
        if(!ChatMessageSender.getInstance().isReady()){
            return;
        }

        String from = intent.getStringExtra("from");
        String type = intent.getStringExtra("type");

        // Background activity starts are restricted from Android 10, so show a notification instead
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !EasyUtils.isAppRunningForeground(context)) {
            EaseUser easeUser = EaseUserUtils.getUserInfo(from);
            // Falls back to the raw from id when no user info or only an empty nickname is found.
            String name = from;
            if(easeUser != null && !TextUtils.isEmpty(easeUser.getNickname())) {
                name = easeUser.getNickname();
            }

            Intent ctxIntent;
            String summary;
            if ("video".equals(type)) {
                ctxIntent = new Intent(context, VideoCallActivity.class);
                summary = context.getString(R.string.alert_request_video, name);
            } else {
                ctxIntent = new Intent(context, VoiceCallActivity.class);
                summary = context.getString(R.string.alert_request_voice, name);
            }
            ctxIntent.putExtra("username", from).putExtra("isComingCall", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With the preference off, a background call on Android 10 or later shows nothing, and
            // the else-if branch is not tried either.
            if (PreferenceManager.getInstance().getSettingReceiveVideoVoice()) {
                NotificationHelper.getInstance(context).show(ctxIntent, "请求通话", summary);
            }
        } else if (PreferenceManager.getInstance().getSettingReceiveVideoVoice()) {
            startCallActivity(context, from, type);
        }

        EMLog.d("CallReceiver", "app received a incoming call");
    }
}
