/*
 * A SureCancelPopup listener whose sure and cancel callbacks both do nothing.
 */
package com.telvoro.talkmoney.ui.home.learn

import com.telvoro.sschat.popup.SureCancelPopup

class EmptySureCancelCallback : SureCancelPopup.SureCancelListener {
    override fun onSure() {}
    override fun onCancel() {}
}
