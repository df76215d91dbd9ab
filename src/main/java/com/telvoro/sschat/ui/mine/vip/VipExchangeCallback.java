/*
 * Handles a successful VIP goods exchange on VipCommodityActivity. It sets an OK result, saves the
 * cached user info with a fixed agent id, posts a refresh event and shows a success popup whose
 * option decides what happens next. Errors hide the loading dialog and show a toast.
 */
package com.telvoro.sschat.ui.mine.vip;

import android.app.Activity;

import com.AppUrls;
import com.telvoro.sschat.c2c.ShoppingActivity;
import com.telvoro.sschat.popup.SuccessPopup;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.user.bean.UserInfoBean;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class VipExchangeCallback extends HttpCallback<Object> {
    final VipCommodityActivity activity;

    VipExchangeCallback(VipCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoadingDialog();
        // Set before the popup, so the result is already OK whenever finish runs from either
        // option.
        activity.setResult(Activity.RESULT_OK);
        UserInfoBean userInfoBean = UserSession.getInstance().getUserInfo();
        userInfoBean.setAgent_id("11");
        UserSession.getInstance().saveUserInfo(userInfoBean);
        EventBus.getDefault().post("RefreshUserInfo");
        SuccessPopup successPopup = new SuccessPopup(activity.mContext, "兑换成功", "", "返回", "查看订单", new SuccessPopup.OptionListener() {
            @Override
            public void onOptionClick(int i) {
                // Option 1 opens the shopping page. Either option then closes this screen.
                if (i == 1) {
                    ShoppingActivity.start(activity.mContext, AppUrls.mineUrl);
                }
                activity.finish();
            }
        });
        // The screen stays open until an option in the popup is clicked.
        successPopup.showPopup();
    }

    @Override
    public void onError(ApiException e) {
        activity.dismissLoadingDialog();
        ToastUtils.show(activity.mContext, e.getMessage());
    }
}
