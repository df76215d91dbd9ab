package com.telvoro.sschat.im.ui;

import com.telvoro.sschat.popup.SureCancelPopup;
import com.telvoro.sschat.ui.group_buy.GroupBuyRecordActivity;

import unnamed.AppHolder;

class GroupBuySureListener implements SureCancelPopup.SureCancelListener{
    /**
     * The adapter argument is not kept.
     */
    GroupBuySureListener(IMSystemMsgActivity.SysMsgViewHolder adapter) {
    }

    @Override
    public void onSure() {
        // Confirms for the current user, with 0 as the second argument.
        GroupBuyRecordActivity.presenter.confirmRecord(AppHolder.getInstance().getUserId(),0);
    }

    /**
     * Cancel does nothing.
     */
    @Override
    public void onCancel() {

    }
}
