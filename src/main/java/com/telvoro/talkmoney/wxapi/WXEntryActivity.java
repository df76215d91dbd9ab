/*
 * Handles callbacks that the WeChat OpenSDK delivers to this activity, acts on them and then
 * closes the activity. onCreate and onNewIntent both call handleWxIntent: onCreate first builds
 * and registers the IWXAPI, and onNewIntent first swaps in the new intent. The handler ignores
 * requests and reacts only to responses. A mini-program return brings the app's own launcher
 * activity back up. Any other response with errCode 0 is posted unchanged on the default EventBus
 * for subscribers elsewhere.
 */
package com.telvoro.talkmoney.wxapi;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WechatHandlerActivity
{
    /**
     * Set in onCreate and reused by onNewIntent, so it must exist before handleWxIntent runs.
     */
    private IWXAPI wxApi;

    /**
     * Parses whatever getIntent() currently returns, which is why onNewIntent calls setIntent
     * first.
     */
    private void handleWxIntent ()
    {
        wxApi.handleIntent(getIntent(), new IWXAPIEventHandler()
        {

            // Requests coming from WeChat are deliberately left unhandled.
            @Override
            public void onReq(BaseReq baseReq)
            {

            }

            @Override
            public void onResp(BaseResp baseResp)
            {
                // 19: 小程序跳转返回
                if (baseResp.getType() == 19)
                {//如果时小程序返回参数
                    // The cast relies on type 19 responses being WXLaunchMiniProgram.Resp
                    // instances.
                    WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
                    String extraData = launchMiniProgramResp.extMsg; //对应小程序组件

                    /* 获取包管理者 */
                    PackageManager localPackageManager = getPackageManager();
                    /* 通过获取到的包管理者获取 启动意图对象 */
                    Intent launchIntentForPackage = localPackageManager.getLaunchIntentForPackage(getPackageName());
                    /* 启动意图 */
                    startActivity(launchIntentForPackage);
                    // Finishing after starting the launch intent takes this callback screen off
                    // the back stack.
                    finish();
                } else
                {
                    // Failed or cancelled responses post nothing and only close the activity.
                    if (baseResp.errCode == 0)
                    {
                        String code = baseResp instanceof SendAuth.Resp ? ((SendAuth.Resp) baseResp).code : null;
                        // Subscribers receive it by its runtime type, for example SendAuth.Resp
                        // after a login request.
                        EventBus.getDefault().post(baseResp);
                    }
                    WXEntryActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String WECHATID = "YOUR_WECHAT_APP_ID";
        // No app id is given here; it is supplied on the next line by registerApp.
        wxApi = WXAPIFactory.createWXAPI(this,null);
        wxApi.registerApp(WECHATID);
        this.handleWxIntent();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        setIntent(intent);
        this.handleWxIntent();
    }

}
