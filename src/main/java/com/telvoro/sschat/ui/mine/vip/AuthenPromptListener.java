/*
 * Handles the two buttons of the identity-verification prompt shown by VipCentreActivity:
 * confirming opens AuthenCenterActivity through that activity, and cancelling does nothing.
 */
package com.telvoro.sschat.ui.mine.vip;

import com.telvoro.sschat.popup.SureCancelPopup;
import com.telvoro.sschat.ui.mine.authen.AuthenCenterActivity;

class AuthenPromptListener implements SureCancelPopup.SureCancelListener {
    final VipCentreActivity activity;

    AuthenPromptListener(VipCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        activity.startActivity(AuthenCenterActivity.class);
    }

    @Override
    public void onCancel() {

    }
}
