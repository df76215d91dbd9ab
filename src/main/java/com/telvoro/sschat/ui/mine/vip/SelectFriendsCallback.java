/*
 * Runs after a VIP-centre request succeeds: it hides the loading dialog and opens the friend
 * picker. When the picker returns OK, it passes the chosen friends and the reply bean to
 * sendVipCardToFriends. On error it shows the message in a tip dialog.
 */
package com.telvoro.sschat.ui.mine.vip;

import android.app.Activity;

import com.telvoro.sschat.entity.mine.PayPainBean;
import com.telvoro.sschat.ui.friend.select.SelectFriendsActivity;

import java.util.List;

import unnamed.ApiException;
import unnamed.HttpCallback;

class SelectFriendsCallback extends HttpCallback<PayPainBean> {
    final VipCentreActivity activity;

    SelectFriendsCallback(VipCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PayPainBean payPainBean) {
        activity.dismissLoadingDialog();
        activity.startActivityForResult(SelectFriendsActivity.createIntent(activity.mContext,7,false), (resultCode, data) -> {
            // Any other result, such as backing out of the picker, sends nothing.
            if (resultCode == Activity.RESULT_OK){
                List selectedFriends = (List) data.getSerializableExtra("selectedFriends");
                activity.sendVipCardToFriends(selectedFriends, payPainBean);
            }
        });
    }

    @Override
    public void onError(ApiException e) {
        activity.dismissLoadingDialog();
        activity.showTipDialog(e.getMessage());
    }
}
