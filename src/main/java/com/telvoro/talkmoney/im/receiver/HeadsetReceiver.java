/*
 * Logs headset plug changes. A nonzero state extra counts as connected and a nonzero microphone
 * extra as having a mic. A missing extra defaults to 0, which reads as unplugged and no mic.
 */
package com.telvoro.talkmoney.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EMLog;

public class HeadsetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra("state", 0);
        boolean isConnected = state != 0;
        String deviceName = intent.getStringExtra("name");
        int mic = intent.getIntExtra("microphone", 0);
        boolean hasMicro = mic != 0;
        EMLog.d("HeadsetReceiver", String.format("耳机插入: %b, 有麦克风: %b", isConnected, hasMicro));
    }
}
