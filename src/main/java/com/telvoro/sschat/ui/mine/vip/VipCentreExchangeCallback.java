/*
 * Handles a successful VIP exchange on VipCentreActivity. It sets the cached user's agent id to a
 * fixed value, saves it and posts a refresh event. It then shows a success popup, reloads the VIP
 * info and sets an OK result carrying the activity's own intent, while keeping the screen open.
 * Errors go to a tip dialog.
 */
package com.telvoro.sschat.ui.mine.vip;

import android.app.Activity;

import com.telvoro.sschat.popup.SuccessPopup;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.user.bean.UserInfoBean;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiException;
import unnamed.HttpCallback;

class VipCentreExchangeCallback extends HttpCallback<Object> {
    final VipCentreActivity activity;

    VipCentreExchangeCallback(VipCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoadingDialog();
        UserInfoBean userInfoBean = UserSession.getInstance().getUserInfo();
        userInfoBean.setAgent_id("11");
        UserSession.getInstance().saveUserInfo(userInfoBean);
        EventBus.getDefault().post("RefreshUserInfo");
        new SuccessPopup(activity.mContext, "兑换成功", "", "返回会员中心", "", null).showPopup();
        // Reloads from the server after the local update.
        activity.loadVipInfo();
        activity.setResult(Activity.RESULT_OK, activity.getIntent());
    }

    @Override
    public void onError(ApiException e) {
        activity.dismissLoadingDialog();
        activity.showTipDialog(e.getMessage());
    }
}
