/*
 * Shows a WeChat ID in a scrollable, selectable text view and lets the user copy it. The close
 * control dismisses the popup. The confirm button leaves it open: it passes the ID to
 * ClipboardUtil.copy and shows a toast with the ID, or, when the ID is null or empty, shows a
 * toast saying none was entered.
 */
package com.telvoro.talkmoney.popup;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.telvoro.talkmoney.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ClipboardUtil;
import unnamed.ToastUtils;

public class WeChatLockPopup extends BasePopupWindow {
    private TextView confirmButton, contentText;

    public WeChatLockPopup(Context context, String wechatNumber) {
        super(context);
        confirmButton = findViewById(R.id.tv_sure);
        contentText = findViewById(R.id.tv_content);

        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentText.setTextIsSelectable(true);

        contentText.setText(wechatNumber);
        findViewById(R.id.close).setOnClickListener(view -> dismiss());
        // The lambda captures the constructor's wechatNumber, so the ID copied is always the one
        // the popup was built with.
        confirmButton.setOnClickListener(view->{
            if (TextUtils.isEmpty(wechatNumber)) {
                ToastUtils.showToast(getContext(), "未填写微信号");
            } else {
                ClipboardUtil.copy(getContext(), wechatNumber);
                ToastUtils.showToast(getContext(), "已复制微信号：" + wechatNumber);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_wechat_lock);
    }
}
