/*
 * Fills the withdrawal screen's WeChat binding row from the user info response. With no openid,
 * the row reads as unbound and isBind starts binding. Otherwise it shows the WeChat nickname, or a
 * bound label when the nickname is empty, and isBind opens the unbind dialog. Errors only show a
 * toast.
 */
package com.telvoro.sschat.ui.mine.wallet;

import android.text.TextUtils;

import com.telvoro.sschat.entity.mine.MineBean;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.UserInfoUpdater;

class WithdrawalsInfoCallback extends HttpCallback<MineBean> {
    final WithdrawalsActivity activity;

    WithdrawalsInfoCallback(WithdrawalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MineBean data) {
        //基本信息
        activity.userInfo = UserInfoUpdater.update(data);
        //微信
        activity.wechatOpenId = data.getOpenid();
        String wxName = data.getWx_nickname();
        if (TextUtils.isEmpty(activity.wechatOpenId)) {
            activity.tvWithdrawalsWx.setText("未绑定");
            activity.isBind.setText("点击绑定");
            // The listener is replaced on each successful response, so isBind always acts on the
            // latest bind state.
            activity.isBind.setOnClickListener(v -> activity.goToBindAccount());
        } else {
            activity.tvWithdrawalsWx.setText(TextUtils.isEmpty(wxName) ? "已绑定" : wxName);
            activity.isBind.setText("点击解绑");
            activity.isBind.setOnClickListener(v -> activity.showUnbindWechatDialog());
        }
    }

    @Override
    public void onError(ApiException ex) {
        ToastUtils.showError(activity.mContext, ex.getMessage());
    }
}
