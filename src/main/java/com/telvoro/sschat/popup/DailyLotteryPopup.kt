/*
 * Shows a centered popup with a hint text and one or two buttons whose labels come from the
 * caller. An empty cancelText turns it into a single-button dialog. Cancel only dismisses, and
 * confirm dismisses before it invokes OnDailyConfirmListener.onConfirm.
 */
package com.telvoro.sschat.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import com.telvoro.sschat.R
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationType

class DailyLotteryPopup(
    context: Context,
    hint: String,
    cancelText: String,
    confirmText: String,
    listener: OnDailyConfirmListener
) : BasePopupWindow(context) {
    init {
        setContentView(R.layout.popup_daily_lottery)
        val tvHint: TextView = findViewById(R.id.tv_lottery_hint)
        val tvCancel: TextView = findViewById(R.id.tv_cancel)
        val tvConfirm: TextView = findViewById(R.id.tv_confirm)
        val popup = this
        tvHint.text = hint
        // With cancelText "" the cancel view becomes GONE and the confirm button's width is set to
        // MATCH_PARENT so it fills the row. Any non-empty label shows cancel with that text.
        if (cancelText.isEmpty()) {
            tvCancel.visibility = View.GONE
            val layoutParams: ViewGroup.LayoutParams = tvConfirm.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The params object is assigned back to the view so the width change takes effect.
            tvConfirm.layoutParams = layoutParams
        } else {
            tvCancel.visibility = View.VISIBLE
            tvCancel.text = cancelText
        }
        tvCancel.setOnClickListener {
            popup.dismiss()
        }
        // Confirm text is set outside the branch, so confirmText is shown in both layouts.
        tvConfirm.text = confirmText
        tvConfirm.setOnClickListener {
            popup.dismiss()
            listener.onConfirm()
        }

    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationFactory.create()
            .setType(AnimationType.CENTER).getShowAnimation();
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationFactory.create()
            .setType(AnimationType.CENTER).getDismissAnimation();
    }

    interface OnDailyConfirmListener {
        fun onConfirm()
    }


}
