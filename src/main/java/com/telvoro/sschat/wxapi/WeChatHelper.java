/*
 * Starts WeChat payment, login, mini-program launch and image or webpage sharing, and turns
 * WeChat's reply into a callback. Each instance registers itself on the EventBus when it is built.
 * The entry activities post the SDK's BaseResp, which reaches onResponse on the main thread. The
 * callback passed to the latest request is kept in one shared field, and onResponse uses it once,
 * clears it and unregisters. Early exits also unregister, so an instance serves at most one
 * completed request.
 */
package com.telvoro.sschat.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telvoro.sschat.R;
import com.telvoro.sschat.singleton.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class WeChatHelper {

    private Context context;

    /**
     * Registration happens only here, so after any path unregisters, this instance no longer
     * receives responses and a new helper is needed.
     */
    public WeChatHelper(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
    }

    /**
     * All signing fields come from the caller and are copied as given into PayReq. The reply is
     * delivered to WXPayEntryActivity and then to onResponse through the EventBus.
     */
    public void sendPayRequest(String appId, String partnerId, String prepayId, String timeStamp, String nonceStr, String packageValue, String sign, WxResultCallback wxResultCallback) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信");
            EventBus.getDefault().unregister(this);
            return;
        }
        // Set only after the install check passes, so an early return leaves any earlier callback
        // in place.
        callback = wxResultCallback;
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.timeStamp = timeStamp;
        request.nonceStr = nonceStr;
        request.packageValue = packageValue;
        request.sign = sign;
        api.sendReq(request);
    }

    /**
     * The callback is stored before the install check, and the unregister on that exit means
     * onResponse never runs to clear it. On success, onResponse passes the SendAuth code as the
     * string.
     */
    public void authorize(WxResultCallback wxResultCallback) {
        callback = wxResultCallback;
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信");
            EventBus.getDefault().unregister(this);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxapi.sendReq(req);
    }

    /**
     * 拉起小程序支付
     *
     * @param orderId 订单号
     */
    public void openMiniProgram(String orderId) {
        // No callback is stored and no install check is made. The reply goes to WXEntryActivity's
        // relaunch branch, which never posts it.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_MINIPROGRAM_LAUNCH_APP_ID"); //微信AppId
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINIPROGRAM_ORIGINAL_ID";  // 填小程序原始id
        // For example, order "A1" and uid 7 give the path "/pages/pay/pay?order=A1&userId=7".
        req.path = "/pages/pay/pay?order=" + orderId + "&userId=" + UserSession.getInstance().getUserInfo().getUid();// 拉起小程序页面的带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;// 正式版
        api.sendReq(req);
    }

    //region 分享===========================================================================
    private WxResultCallback callback;

    /**
     * 分享网络图片
     *
     * @param url 下载图片地址，并分享
     */
    public void shareImageFromUrl(String url, int scene, WxResultCallback wxResultCallback) {
        // The image is loaded as a Bitmap at high priority, and shareImage then sends it.
        Timber.d(url);
        // On a load failure a toast is shown and the callback is not called.
        final RequestOptions options = new RequestOptions().dontAnimate().priority(Priority.HIGH);
        Glide.with(context)
                .asBitmap()
                .dontAnimate()
                .apply(options)
                .load(url)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        ToastUtils.show("分享失败,因为加载图片失败");
                        EventBus.getDefault().unregister(WeChatHelper.this);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        shareImage(resource, scene, wxResultCallback);
                    }
                });
    }

    /**
     * 分享图片
     *
     * @param image         Bitmap对象
     * @param scene         0 发送到聊天界面, 1 发送到朋友圈
     * @param wxResultCallback 分享结果回调
     */
    public void shareImage(Bitmap image, int scene, WxResultCallback wxResultCallback) {
        // This exits before the callback is stored, so the caller hears nothing apart from the
        // toast.
        if (image == null) {
            ToastUtils.show("分享失败，因为图片为空");
            EventBus.getDefault().unregister(this);
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信");
            EventBus.getDefault().unregister(this);
            return;
        }
        callback = wxResultCallback;
        WXImageObject imgObj = new WXImageObject(image);
        WXMediaMessage msg = new WXMediaMessage(imgObj);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time-stamped transaction tag separates one request from the next.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // A scene of 0 maps to a chat session and 1 maps to Moments; any other value leaves the
        // request's default scene.
        if (scene == 0)
            req.scene = SendMessageToWX.Req.WXSceneSession;
        else if (scene == 1)
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * 分享网页地址
     *
     * @param webpageUrl 待分享网页地址
     * @param title      标题
     * @param decr       介绍
     * @param bitmap     图片Bitmap
     * @param scene      0 发送到聊天界面, 1 发送到朋友圈
     * @param wxResultCallback 分享结果回调
     */
    public void shareWebpage(String webpageUrl, String title, String decr, Bitmap bitmap, int scene, WxResultCallback wxResultCallback) {
        // A null or empty URL ends the share here. Title, description and thumbnail are optional.
        if (TextUtils.isEmpty(webpageUrl)) {
            ToastUtils.show("分享失败，因为webpageUrl为空");
            EventBus.getDefault().unregister(this);
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信");
            EventBus.getDefault().unregister(this);
            return;
        }
        if (TextUtils.isEmpty(decr)) {
            decr = "分享给你";
        }
        // The description is capped at 50 chars, just like the QQ summary: a 70-char text keeps
        // chars 0–49.
        String description = decr.length() > 50 ? decr.substring(0, 50) : decr;
        callback = wxResultCallback;
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = description;
        // The bitmap may be null when shareWebpageFromUrl could not load the thumbnail.
        msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        if (scene == 0)
            req.scene = SendMessageToWX.Req.WXSceneSession;
        else if (scene == 1)
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * 接收返回信息的地方
     *
     * @param resp 返回信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(BaseResp resp) {
        // Runs for each BaseResp posted on the EventBus, whether it is a pay, share or auth reply.
        Timber.d("resp---微信回调---->" + resp.errCode);
        // The else below belongs to the inner errCode test. The two statements after the block run
        // every time, even when callback is null.
        if (callback != null)
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // 登录回调
                if (resp instanceof SendAuth.Resp) {
                    String token = ((SendAuth.Resp) resp).code;
                    callback.onSuccess(token);
                } else {
                    callback.onSuccess(null);
                }
            } else {
                // Codes the switch does not list are passed on as their decimal text, so a code of
                // 7 gives the message "7".
                String errorMsg = resp.errCode + "";
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                        errorMsg = "用户拒绝授权";
                        break;
                    case BaseResp.ErrCode.ERR_SENT_FAILED://支付失败
                        errorMsg = "支付失败";
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                        errorMsg = "用户取消";
                        break;
                    case BaseResp.ErrCode.ERR_COMM:
                        errorMsg = "错误code-1";
                        break;
                }
                callback.onFailed(resp.errCode, errorMsg);
            }
        // 移除掉回调
        callback = null;
        // This makes the helper single-use. A later request through the same instance gets no
        // reply.
        EventBus.getDefault().unregister(this);
    }

    /**
     * onSuccess carries the login code for auth and null for other requests. onFailed carries the
     * raw errCode and a readable message.
     */
    public interface WxResultCallback {
        void onSuccess(@Nullable String s);

        /**
         * 错误
         *
         * @param errorCode 错误码
         * @param errorMsg  错误信息
         */
        void onFailed(int errorCode, @Nullable String errorMsg);
    }

    /**
     * 分享网页到微信
     *
     * @param webpageUrl     要分享的地址
     * @param title          标题
     * @param description    描述
     * @param headUrl        缩略图地址
     * @param scene          分享模式 0 好友 1 朋友圈
     * @param wxResultCallback 成功失败的回调
     */
    public void shareWebpageFromUrl(String webpageUrl,
                                    String title,
                                    String description,
                                    String headUrl,
                                    int scene,
                                    WxResultCallback wxResultCallback) {
        // The thumbnail is loaded first, and the share goes out whether or not the load works.
        Timber.d(webpageUrl + "\n" + title + "\n" + description + "\n" + headUrl);
        // The bitmap is scaled to the dp_50 dimension so that the thumbnail stays small.
        final RequestOptions options = new RequestOptions().dontAnimate()
                .override((int) (context.getResources().getDimension(R.dimen.dp_50))).priority(Priority.HIGH);
        Glide.with(context)
                .asBitmap()
                .dontAnimate()
                .apply(options)
                .load(headUrl)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // A failed thumbnail load still shares the page, only without an image, so
                        // the callback still fires from onResponse.
                        shareWebpage(webpageUrl, title, description, null, scene, wxResultCallback);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        shareWebpage(webpageUrl, title, description, resource, scene, wxResultCallback);
                    }
                });
    }
    //endregion 分享===========================================================================
}
