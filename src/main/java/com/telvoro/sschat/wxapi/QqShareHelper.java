/*
 * Shares a web link to QQ as a text-and-image card through the Tencent SDK. A new Tencent instance
 * is created on each call. The share goes ahead only when that instance exists and reports no
 * valid session; otherwise a failure toast is shown. The description is defaulted and shortened,
 * then packed with the title, link and image URL into the share bundle.
 */
package com.telvoro.sschat.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import timber.log.Timber;

public class QqShareHelper {

    public static void shareToQq(Activity activity,
                                 String webpageUrl,
                                 String title,
                                 String description,
                                 String imageUrl) {
        Timber.d(webpageUrl + "\n" + title + "\n" + description + "\n" + imageUrl);
// 创建 QQ 分享的实例
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        if (mTencent != null && !mTencent.isSessionValid()) {
            if (TextUtils.isEmpty(description)) {
                description = "分享给你";
            }
            // Keeps at most the first 50 UTF-16 chars, so a 120-char description becomes chars
            // 0–49 and a 30-char one passes through whole; the default set above means substring
            // never receives null or empty text.
            String summary = description.length() > 50 ? description.substring(0, 50) : description;
            final Bundle params = new Bundle();
            //分享图文消息
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            //标题
            params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
            //描述
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
            //跳转地址
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, webpageUrl);
            //图片地址
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
            // None of the listener methods has a body, so the caller is never told whether the
            // share succeeded, failed or was cancelled.
            mTencent.shareToQQ(activity, params, new IUiListener() {
                @Override
                public void onComplete(Object o) {

                }

                @Override
                public void onError(UiError uiError) {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onWarning(int i) {

                }
            });
        } else {
            ToastUtils.show("分享失败");
        }
    }
}
