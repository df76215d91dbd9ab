/*
 * Shows a one-button tip whose confirm button closes the popup and then notifies an optional
 * ConfirmListener.
 */
package com.telvoro.sschat.popup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import com.telvoro.sschat.R
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationType

class SocialAccountTipPopup(context: Context, listener: ConfirmListener?) : BasePopupWindow(context) {
    override fun onCreateShowAnimation(): Animation? {
        return AnimationFactory.create()
                .setType(AnimationType.DEFAULT)
                .getShowAnimation()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationFactory.create()
                .setType(AnimationType.DEFAULT)
                .getDismissAnimation()
    }

    /**
     * Receives the single confirm event from the tip's button.
     */
    interface ConfirmListener {
        fun onConfirm()
    }

    init {
        setContentView(R.layout.popup_social_account_tip)
        p(false)
        g(false)
        // The button id comes from com.telvoro.maplib's R rather than this app's R, so the tip
        // layout must use that id.
        val confirm = findViewById<Button>(com.telvoro.maplib.R.id.btn)
        // dismiss() runs before onConfirm, and a null listener makes the button only close the
        // popup.
        confirm.setOnClickListener(View.OnClickListener { v ->
            dismiss()
            listener?.onConfirm()
        })
    }
}
