/*
 * Shows a centered confirmation popup with a lottery number hint and an expiry line, built by
 * putting the Chinese phrase for "valid until" in front of expiredTime. Cancel only dismisses.
 * Confirm dismisses first and then calls OnConfirmListener.onConfirm, so the listener runs after
 * the close has begun.
 */
package com.telvoro.sschat.popup

import android.content.Context
import android.view.animation.Animation
import android.widget.TextView
import com.telvoro.sschat.R
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationType

class DailyLotteryNumPopup(
    context: Context,
    lotteryNumHint: String,
    expiredTime: String,
    listener: OnConfirmListener
): BasePopupWindow(context) {
    init {
        setContentView(R.layout.popup_daily_lottery_num)
        val tvLotteryNum: TextView=findViewById(R.id.tv_lottery_num)
        val tvExpiredTime: TextView=findViewById(R.id.tv_expired_time)
        val tvCancel: TextView=findViewById(R.id.tv_cancel)
        val tvConfirm: TextView=findViewById(R.id.tv_confirm)
        val popup=this
        tvLotteryNum.text=lotteryNumHint
        // The expiredTime argument is appended after the prefix with no formatting.
        tvExpiredTime.text="有效期至$expiredTime"
        tvCancel.setOnClickListener {
            popup.dismiss()
        }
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
    interface OnConfirmListener {
        fun onConfirm()
    }
}
