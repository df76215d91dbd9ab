/*
 * Handles the reply to a request made for GamesEarningsActivity. Both outcomes close the loading
 * dialog and re-enable luckyCoupon. On success it also sets the activity's page back to 1 and
 * calls loadData so the list reloads from the start; on error it shows the message as a toast.
 */
package com.telvoro.sschat.ui.mine.spread;

import com.telvoro.sschat.entity.mine.GamesBean;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class GamesEarningsCallback extends HttpCallback<GamesBean> {
    final GamesEarningsActivity activity;


    GamesEarningsCallback(GamesEarningsActivity gamesEarningsActivity) {
        super();
        activity = gamesEarningsActivity;
    }

    @Override
    public void onSuccess(GamesBean gamesBean) {
        activity.dismissLoadingDialog();
        activity.luckyCoupon.setEnabled(true);
        activity.page = 1;
        activity.loadData();
    }

    @Override
    public void onError(ApiException e) {
        activity.dismissLoadingDialog();
        ToastUtils.showToast(activity.mContext, e.getMessage());
        activity.luckyCoupon.setEnabled(true);
    }
}
