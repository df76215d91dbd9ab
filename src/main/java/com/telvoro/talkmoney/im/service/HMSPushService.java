/*
 * Receives a new push token from Huawei HMS and forwards it to the chat server through EMClient. A
 * null or empty token is only logged as an error, so nothing is sent.
 */
package com.telvoro.talkmoney.im.service;

import com.huawei.hms.push.HmsMessageService;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;

public class HMSPushService extends HmsMessageService {

    @Override
    public void onNewToken(String token) {
        if(token != null && !token.equals("")) {
            EMLog.d("HWHMSPush", "service register huawei hms push token success token:" + token);
            EMClient.getInstance().sendHMSPushTokenToServer(token);
        } else {
            EMLog.e("HWHMSPush", "service register huawei hms push token fail!");
        }
    }
}
