/*
 * Shows a result popup that displays num prefixed with a plus sign. Cancel dismisses it, and
 * confirm starts IntegralActivity through the activity passed to the constructor.
 */
package com.telvoro.sschat.popup

import android.app.Activity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.telvoro.sschat.R
import com.telvoro.sschat.ui.mine.IntegralActivity
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationType
import unnamed.KeyboardAware

class LuckyWinPopup(context: Activity, private var num: String?) : BasePopupWindow(context),
    KeyboardAware {
    init {
        setContentView(R.layout.lucky_win_popup)
        val number = findViewById<TextView>(R.id.number)
        val cancel = findViewById<TextView>(R.id.cancel)
        val confirm = findViewById<TextView>(R.id.confirm)
        // A null num appears as the text "null", because Kotlin string templates print null that
        // way.
        number.text = "+${num}幸运券"
        cancel.setOnClickListener {
            onCancelClick(it)
        }

        confirm.setOnClickListener {
            onConfirmClick(context,it)
        }

    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    /**
     * Opens IntegralActivity with argument 1. Unlike cancel, this does not call dismiss.
     */
    private fun onConfirmClick(context:Activity,view: View?) {
        context.startActivity(IntegralActivity.newIntent(context,1))
    }

    /**
     * Show and dismiss animations both use the DEFAULT type from AnimationFactory, like the other
     * popups here.
     */
    override fun onCreateShowAnimation(): Animation? = AnimationFactory.create().setType(AnimationType.DEFAULT).showAnimation
    override fun onCreateDismissAnimation(): Animation? = AnimationFactory.create().setType(AnimationType.DEFAULT).dismissAnimation
}
