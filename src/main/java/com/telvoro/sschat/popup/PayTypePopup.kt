/*
 * Shows a popup that lets the user pick one of two payment options for a given price. Each option
 * button dismisses the popup without animation and reports a fixed code to PayTypeListener: pay1
 * sends 1 and pay2 sends 0.
 */
package com.telvoro.sschat.popup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.telvoro.sschat.R
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationType

class PayTypePopup(
    context: Context?, price: String?, listener: PayTypeListener
) : BasePopupWindow(context) {
    /**
     * Receives only the numeric code of the chosen option.
     */
    interface PayTypeListener {
        fun onPayTypeSelected(type: Int)
    }

    init {
        setContentView(R.layout.popup_pay_type)
        p(true)
        // The price label is replaced only when price is non-null; otherwise it keeps the text the
        // layout gives it.
        findViewById<TextView>(R.id.price).apply {
            price?.let {
                text = it
            }
        }
        findViewById<TextView>(R.id.pay1).setOnClickListener {
            onPay1Click(listener,it)
        }
        findViewById<TextView>(R.id.pay2).setOnClickListener {
            onPay2Click(listener,it)
        }


    }

    private fun onPay1Click(listener: PayTypeListener, view: View?) {
        // In both handlers dismiss(false) runs before the listener is told the type.
        dismiss(false)
        listener.onPayTypeSelected(1)
    }

    private fun onPay2Click(listener: PayTypeListener, view: View?) {
        dismiss(false)
        listener.onPayTypeSelected(0)
    }

    override fun onCreateShowAnimation(): Animation? = AnimationFactory.create().setType(AnimationType.DEFAULT).showAnimation
    override fun onCreateDismissAnimation(): Animation? = AnimationFactory.create().setType(AnimationType.DEFAULT).dismissAnimation

}
