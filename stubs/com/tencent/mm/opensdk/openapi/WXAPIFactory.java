// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry here serves. WeChat itself can't be reached through it: a request
// sent while WeChat is installed comes back to the app's own wxapi entry screen (WXPayEntryActivity
// for a payment, WXEntryActivity otherwise) as "cancelled by the user", so sign-in answers cancelled
// and a payment is never made. Without WeChat installed, sendReq returns false as the SDK does.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    static final String WECHAT_PACKAGE = "com.tencent.mm";
    static final String EXTRA_TYPE = "wxapi_resp_type";
    static final String EXTRA_ERR_CODE = "wxapi_resp_err_code";
    static final String EXTRA_TRANSACTION = "wxapi_resp_transaction";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * checkSignature is ignored here, while the WeChat OpenSDK uses it to check WeChat's app
     * signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context, appId);
    }

    private static class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String id) {
            appId = id;
            // Any non-empty id counts as registered, and nothing is sent to WeChat, unlike the
            // SDK's registerApp.
            return id != null && !id.isEmpty();
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null || !isWXAppInstalled()) return false;
            String pkg = context.getPackageName();
            String entry = req instanceof PayReq ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
            Intent intent = new Intent()
                    .setComponent(new ComponentName(pkg, pkg + entry))
                    .putExtra(EXTRA_TYPE, req.getType())
                    .putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL)
                    .putExtra(EXTRA_TRANSACTION, req.transaction);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (RuntimeException e) {
                return false;
            }
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Only intents carrying EXTRA_TYPE, as sendReq builds them, are answered; unlike the
            // SDK, onReq is never called, so no request coming from WeChat reaches the handler.
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_TYPE)) return false;
            BaseReq req;
            switch (intent.getIntExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_UNKNOWN)) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    req = new SendAuth.Req();
                    break;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    req = new PayReq();
                    break;
                case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                    req = new WXLaunchMiniProgram.Req();
                    break;
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                    req = new SendMessageToWX.Req();
                    break;
                default:
                    return false;
            }
            req.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(req.newResp(intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM)));
            return true;
        }
    }
}
