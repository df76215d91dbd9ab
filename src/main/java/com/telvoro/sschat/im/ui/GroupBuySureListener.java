/*
 * Handles the buttons of a confirm/cancel popup. Confirming opens the group-buy record screen from
 * whichever activity AppHolder reports as current, and cancelling does nothing.
 */
package com.telvoro.sschat.im.ui;

import com.telvoro.sschat.popup.SureCancelPopup;
import com.telvoro.sschat.ui.group_buy.GroupBuyRecordActivity;

import unnamed.AppHolder;

class GroupBuySureListener implements SureCancelPopup.SureCancelListener{
    GroupBuySureListener(IMSystemMsgActivity.SysMsgViewHolder adapter) {
    }

    @Override
    public void onSure() {
        // Opens the prize records (tab 0) over the current screen.
        GroupBuyRecordActivity.Companion.launch(AppHolder.getInstance().getCurrentActivity(),0);
    }

    @Override
    public void onCancel() {

    }
}
