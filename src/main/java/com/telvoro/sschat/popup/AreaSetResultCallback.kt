/*
 * Handles the option button of the success popup shown after purchase by opening AreaSetActivity
 * for a result. Only RESULT_OK from that activity notifies the ConfirmListener; any other result
 * code, including a cancel, is ignored.
 */
package com.telvoro.sschat.popup

import android.app.Activity
import android.content.Intent
import com.base.BaseActivity
import com.telvoro.sschat.ui.home.areahost.AreaSetActivity

class AreaSetResultCallback(private val activity: BaseActivity,
                            private val listent: AreaAgreementPopup.ConfirmListener):SuccessPopup.OptionListener {
    override fun onOptionClick(position: Int) {
        // position is not checked, so any option starts the same activity.
        activity.startActivityForResult(AreaSetActivity::class.java){
                i, intent ->
            onAreaSetResult(listent, i, intent)
        }
    }
    private fun onAreaSetResult(listent: AreaAgreementPopup.ConfirmListener, i: Int, intent: Intent?) {
        if(i==Activity.RESULT_OK){
            listent.onConfirm()
        }
    }
}
