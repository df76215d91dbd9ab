package com.telvoro.talkmoney.ui.home.learn

import com.telvoro.talkmoney.popup.SureCancelPopup

/**
 * For popups that only show information: neither button needs to act.
 */
class EmptySureCancelCallback : SureCancelPopup.SureCancelCallback {
    override fun onSure() {}
    override fun onCancel() {}
}
