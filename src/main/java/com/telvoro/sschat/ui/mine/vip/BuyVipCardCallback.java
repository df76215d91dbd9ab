/*
 * Handles the server reply to a VIP card purchase from BuyVipCardActivity. On success it marks the
 * screen's result as OK, updates and saves the cached user info, posts a refresh event, shows a
 * toast and closes the activity. On failure it only hides the loading dialog and toasts the error
 * message.
 */
package com.telvoro.sschat.ui.mine.vip;

import android.app.Activity;

import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.user.bean.UserInfoBean;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class BuyVipCardCallback  extends HttpCallback<Object> {
    final BuyVipCardActivity activity;

    BuyVipCardCallback(BuyVipCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object vipInfoBean) {
        activity.dismissLoadingDialog();
        // Set before finish, so the screen that started this one receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        // This is the same local user info update as the exchange callbacks, saved before the
        // event bus call and the success message.
        UserInfoBean userInfoBean = UserSession.getInstance().getUserInfo();
        userInfoBean.setAgent_id("11");
        UserSession.getInstance().saveUserInfo(userInfoBean);
        EventBus.getDefault().post("RefreshUserInfo");
        ToastUtils.show(activity.mContext, "兑换成功");
        activity.finish();
    }

    @Override
    public void onError(ApiException e) {
        activity.dismissLoadingDialog();
        ToastUtils.show(activity.mContext, e.getMessage());
    }
}
