/*
 * Screen that the WeChat SDK opens to hand its responses to this app. Both onCreate and
 * onNewIntent pass the current intent to handleLaunchIntent, which gives it to the SDK for
 * parsing. A mini-program launch response restarts the app's own start screen. Any other response
 * is posted on the default EventBus, where WeChatHelper.onResponse subscribes to BaseResp, and
 * then this screen closes.
 */
package com.telvoro.sschat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页面
 */
public class WXEntryActivity extends Activity {

    private IWXAPI api;


    /**
     * Depends on api having been created and registered in onCreate; the SDK parses whatever
     * getIntent() returns at the time of the call.
     */
    private void handleLaunchIntent() {
        api.handleIntent(getIntent(), new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {

            }

            @Override
            public void onResp(BaseResp baseResp) {
                // Responses of this type are never posted, so WeChatHelper.onResponse does not run
                // for them and no helper callback fires.
                if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                    WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
                    String extraData =launchMiniProResp.extMsg;
                    // 重新启动本应用的启动页
                    Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    startActivity(intent);
                    finish();
                } else {
                    EventBus.getDefault().post(baseResp);
                    finish();
                }
            }

        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        handleLaunchIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() would still return the intent the screen was first opened
        // with, and the old response would be parsed again instead of the new one.
        setIntent(intent);
        handleLaunchIntent();
    }

}
