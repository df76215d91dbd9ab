/*
 * Turns a server's pay-order response into a real payment for the chosen method and reports the
 * outcome through a PayCallback. handlePayResponse parses the JSON and then, by pay type, opens a
 * WeChat mini program or WeChat app pay, starts Ipaynow, opens an Alipay link or H5 page, runs the
 * Alipay SDK, or reports balance payment as done. The Alipay SDK runs on a worker thread and posts
 * its result map to PayResultHandler, which turns the status into success or error. The Ipaynow
 * plugin is kept in a static field so releasePlugin can later tell it the activity is being
 * destroyed.
 */
package com.telvoro.sschat.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alipay.sdk.app.PayTask;
import com.bean.PayRequest;
import com.bean.PayResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.telvoro.sschat.common.bean.PaymentTypeBean;
import com.telvoro.sschat.wxapi.WeChatHelper;
import com.zhouyou.http.model.ApiResult;

import java.lang.reflect.Type;
import java.util.Map;

import unnamed.PayCallback;

/**
 * 支付工具类，集成 Alipay、WeChat（属于 {@link WeChatHelper} 工具类中）、Ipaynow 支付调用流程代码
 */
public class PaymentHelper {

    /**
     * 阿里SDK支付
     */
    public static void payWithAlipaySdk(Activity activity, String orderInfo, Handler handler) {
        // payV2 blocks until the user finishes in the Alipay UI, so it runs on a new thread and
        // hands back its result through the handler instead of returning it.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            // what = 1 is the only code PayResultHandler acts on; the result map travels in obj.
            msg.what = 1;
            msg.obj = result;
            handler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Holds the most recent plugin so releasePlugin can reach it; each Ipaynow payment replaces
     * it, and it stays null until the first one.
     */
    public static IpaynowPlugin ipaynowPlugin;
    /**
     * 通过 Ipaynow 插件支付
     */
    private static void payWithIpaynow(Context activity, String payUrl, PayCallback callback) {
        ipaynowPlugin = IpaynowPlugin.getInstance().init(activity);
        //设置支付结果回调
        ipaynowPlugin.setCallResultReceiver(responseParams -> {

            //交易状态
            String respCode = responseParams.respCode;

            //错误码
            String errorCode = responseParams.errorCode;

            //错误描述
            String respMsg = responseParams.respMsg;

            StringBuilder mSbPayInfo = new StringBuilder();//用于拼凑输出信息
            // Codes map as the comments say: "00" is success, "02" cancel, "01" failure with its
            // message, "03" unknown; any other code is passed on with code and message joined,
            // e.g. "05" and "timeout" give "05timeout".
            if (respCode.equals("00")) {
                // 支付成功
                mSbPayInfo.append("交易状态:成功");
                // Every outcome on this path is reported with the tag "alipay", since Ipaynow is
                // only reached from the alipay case.
                if (callback != null)
                    callback.onPayResult("alipay", "ok");
            } else if (respCode.equals("02")) {
                //取消
                mSbPayInfo.append("交易状态:取消");
                if (callback != null)
                    callback.onPayError("alipay", "交易状态:取消");
            } else if (respCode.equals("01")) {
                //失败
                mSbPayInfo.append("交易状态:失败").append("\n")
                        .append("错误码:").append(errorCode)
                        .append("原因:" + respMsg);
                if (callback != null)
                    callback.onPayError("alipay", "交易失败：" + respMsg);
            } else if (respCode.equals("03")) {
                //未知
                mSbPayInfo.append("交易状态:未知").append("\n")
                        .append("原因:").append("" + respMsg);
                if (callback != null)
                    callback.onPayError("alipay", respMsg);
            } else {
                mSbPayInfo.append("respCode=").append(respCode).append("\n")
                        .append("respMsg=").append(respMsg);
                if (callback != null)
                    callback.onPayError("alipay", respCode + respMsg);
            }
        });
        // The receiver is registered before pay starts, so the result of this payment reaches this
        // callback.
        ipaynowPlugin.pay(payUrl);
    }

    /**
     * Does nothing if no Ipaynow payment has started; otherwise tells the last plugin its activity
     * is being destroyed.
     */
    public static void releasePlugin() {
        if (ipaynowPlugin != null)
            ipaynowPlugin.onActivityDestroy();
    }

    /**
     * 处理支付调用流程
     *
     * @param activity 当前界面Context
     * @param payType  支付类型
     * @param backData 服务器返回数据
     * @param callback 支付回调接口（成功和失败返回）
     */
    public static void handlePayResponse(Activity activity, String payType, String backData, PayCallback callback) {
        Gson gson = new Gson();
        // This first, untyped parse is used only to read the ok flag and the message; each branch
        // parses the data again.
        ApiResult apiResult = gson.fromJson(backData, ApiResult.class);
        if (apiResult.isOk()) {
            // Pay types other than the three cases below do nothing and call no callback.
            switch (payType) {
                case PaymentTypeBean.wechat -> {

                    Type type = new TypeToken<ApiResult<PayRequest>>() {
                    }.getType();
                    // Parsing again with a generic TypeToken makes Gson build the data as a
                    // PayRequest, so the cast on the next line holds.
                    apiResult = gson.fromJson(backData, type);

                    PayRequest request = (PayRequest) apiResult.getData();
                    // A non-empty out_trade_no selects mini-program payment: the callback gets
                    // "xcx" (the wxxcx code) and the trade number before the mini program opens;
                    // otherwise the signed fields go to a WeChat app pay request.
                    if (!TextUtils.isEmpty(request.getOut_trade_no())) {
                        if (callback != null)
                            callback.onPayResult("xcx", request.getOut_trade_no());
                        //微信小程序支付
                        new WeChatHelper(activity).openMiniProgram(request.getOut_trade_no());
                    } else {
                        //微信取得签名成功，进行微信支付请求
                        new WeChatHelper(activity).sendPayRequest(
                                request.getAppid(),
                                request.getPartnerid(),
                                request.getPrepayid(),
                                request.getTimestamp(),
                                request.getNoncestr(),
                                request.getPackageX(),
                                request.getSign(),
                                new WeChatHelper.WxResultCallback() {
                                    // The error code is reported as text in the pay-type slot,
                                    // e.g. code 5 gives "5".
                                    @Override
                                    public void onFailed(int errorCode, @Nullable String errMsg) {
                                        callback.onPayError(errorCode + "", errMsg);
                                    }

                                    @Override
                                    public void onSuccess(@Nullable String extraData) {
                                        // Success is reported with the original payType and "ok".
                                        callback.onPayResult(payType, "ok");
                                    }
                                });
                    }
                }
                case PaymentTypeBean.alipay -> {
                    //支付宝签名成功，进行支付宝支付
                    try {
                        // This typed parse sits inside the try, so a parse failure or a null
                        // request jumps to the catch and the Alipay SDK path.
                        Type type = new TypeToken<ApiResult<PayRequest>>() {
                        }.getType();
                        PayRequest request = (PayRequest) ((ApiResult) new Gson().fromJson(backData, type)).getData();
                        // Type 1 with non-empty params goes to Ipaynow; otherwise a non-empty
                        // payUrl is opened; if neither holds, nothing is launched and no callback
                        // fires.
                        if (request.getType() == 1 && !TextUtils.isEmpty(request.getParams())) {
                            payWithIpaynow(activity, request.getParams(), callback);
                        } else if (!TextUtils.isEmpty(request.getPayUrl())) {
                            String url = request.getPayUrl();
                            // The order id is reported under alipayH5 before the payment page
                            // opens, so this call does not learn the final result.
                            if (callback != null)
                                callback.onPayResult(PaymentTypeBean.alipayH5, request.getOrderId());
                            // Links starting with "alipay" (which covers "alipays:") go straight
                            // to the Alipay client; other URLs load in H5AlipaysActivity.
                            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    // If no app can handle the link, startActivity throws and the
                                    // dialog offers the Alipay download page instead.
                                    activity.startActivity(intent);
                                } catch (Exception ignored) {
                                    new AlertDialog.Builder(activity).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", (dialog, which) -> {
                                        Uri uri = Uri.parse("https://d.alipay.com");
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        activity.startActivity(intent);
                                    }).setNegativeButton("取消", null).show();
                                }
                            } else {
                                Intent it = new Intent(activity, H5AlipaysActivity.class);
                                it.putExtra("url", url);
                                // Request code 100 lets the calling activity pick out this page's
                                // result in onActivityResult.
                                activity.startActivityForResult(it, 100);
                            }
                        }
                    } catch (Exception ignore) {
                        // Fallback when anything above throws: the data from the first, untyped
                        // parse is turned into a string and used as the SDK order info, and
                        // payType is passed in as the handler's orderId.
                        payWithAlipaySdk(activity, apiResult.getData().toString(), new PayResultHandler(activity, payType, callback));
                    }
                }
                case PaymentTypeBean.money -> {
                    // Balance payment needs no client step, so success is reported at once.
                    callback.onPayResult(payType, "ok");
                }
            }
        } else if (callback != null)
            //提示错误数据
            callback.onPayError(payType, apiResult.getMsg());
    }

    /**
     * 支付宝返回结账结果处理
     */
    @SuppressLint("HandlerLeak")
    public static class PayResultHandler extends Handler {
        Activity activity;           // 当前界面Context
        PayCallback callback;   // 支付回调接口（成功和失败返回）
        /**
         * Holds whatever the constructor's second argument is; handlePayResponse passes the pay
         * type, which comes back as the first argument of onPayResult.
         */
        String orderId;                  // 回调时传回的支付类型

        public PayResultHandler(Activity activity, String orderId, PayCallback callback) {
            this.activity = activity;
            this.callback = callback;
            this.orderId = orderId;
        }

        @Override
        public void handleMessage(Message msg) {
            // Only what = 1, as sent by payWithAlipaySdk, is handled; other messages are ignored.
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 判断resultStatus 为9000则代表支付成功
                String resultStatus = payResult.getResultStatus();
                // Any other status, null included, goes to onPayError with the status and memo,
                // e.g. "4000" gives onPayError("4000", memo).
                if (TextUtils.equals(resultStatus, "9000")) {
                    callback.onPayResult(orderId, "ok");
                } else {
                    callback.onPayError(resultStatus, payResult.getMemo());
                }
            }
        }
    }

}
