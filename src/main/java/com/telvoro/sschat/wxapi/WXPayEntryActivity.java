/*
 * Receives WeChat payment results. The SDK intent from onCreate or onNewIntent goes to
 * handlePayIntent. Every response is posted on the default EventBus, where WeChatHelper.onResponse
 * picks it up, and then the screen finishes.
 */
package com.telvoro.sschat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页面
 */
public class WXPayEntryActivity extends Activity {

    private IWXAPI api;


    private void handlePayIntent() {
        api.handleIntent(getIntent(), new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {

            }

            @Override
            public void onResp(BaseResp baseResp) {
                EventBus.getDefault().post(baseResp);
                finish();
            }

        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        handlePayIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that handlePayIntent parses this payment response rather than
        // the one the screen first opened with.
        setIntent(intent);
        handlePayIntent();
    }

}
