/*
 * Turns the WeChat payment callback into a PayResult and broadcasts it. onCreate and onNewIntent
 * both route the current intent through handlePayIntent. That method maps errCode to a string
 * status, with a memo for most codes, posts the result on the default EventBus and then finishes
 * the activity. Codes outside -6 to 0 keep the status "1" and get no memo.
 */
package com.telvoro.talkmoney.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bean.PayResult;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 *微信支付回调页
 */
public class WXPayEntryActivity extends Activity
{

    /**
     * Created and registered in onCreate. It must be set before handlePayIntent is called.
     */
    private IWXAPI wxApi;

    private void handlePayIntent ()
    {
        // Reads getIntent() at call time, so it only sees a redelivered intent after setIntent.
        wxApi.handleIntent(getIntent(), new IWXAPIEventHandler()
        {
            @Override
            public void onReq(BaseReq baseReq)
            {

            }

            @Override
            public void onResp(BaseResp baseResp)
            {
                PayResult payResult = new PayResult();
                // Fallback status for any errCode not listed below. For example, errCode 3 posts
                // status "1" with no memo.
                payResult.setResultStatus("1");
                // Each listed code is copied into the status as its decimal string. For example,
                // -2 becomes "-2" together with the cancel memo.
                switch (baseResp.errCode)
                {
                    // Codes -6 and -5 set only the status and leave the memo unset.
                    case -6:
                        payResult.setResultStatus("-6");
                        break;
                    case -5:
                        payResult.setResultStatus("-5");
                        break;
                    case -4:
                        payResult.setResultStatus("-4");
                        payResult.setMemo("用户拒绝授权");
                        break;
                    case -3:
                        payResult.setResultStatus("-3");
                        payResult.setMemo("支付失败");
                        break;
                    case -2:
                        payResult.setResultStatus("-2");
                        payResult.setMemo("用户取消支付");
                        break;
                    case -1:
                        payResult.setResultStatus("-1");
                        payResult.setMemo("错误code-1");
                        break;
                    case 0:
                        payResult.setResultStatus("0");
                        payResult.setMemo("支付成功");
                        break;
                    default:
                        break;
                }

                // Posted for every response, success or failure, so subscribers must check the
                // status string.
                EventBus.getDefault().post(payResult);
                WXPayEntryActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String WECHATID = "YOUR_WECHAT_APP_ID";
        wxApi = WXAPIFactory.createWXAPI(this,null);
        wxApi.registerApp(WECHATID);
        this.handlePayIntent();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Without this, handlePayIntent would re-read the intent that first created the activity.
        setIntent(intent);
        this.handlePayIntent();
    }
}
