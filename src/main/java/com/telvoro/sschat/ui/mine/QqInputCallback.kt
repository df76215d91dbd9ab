/*
 * Fills the QQ row of SocialAccountActivity from a popup's two-value submit, where first is the QQ
 * number and second the QQ group.
 */
package com.telvoro.sschat.ui.mine

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.telvoro.sschat.R
import com.telvoro.sschat.popup.SocialAccountInputPopup

open class QqInputCallback(private val activity: SocialAccountActivity) :
    SocialAccountInputPopup.CallBack {
    /**
     * Uses the same "first / second" format as initData, e.g. "123 / 456". The selected icon lets
     * onBackPressed finish, and both bean fields are skipped if socialBean is null.
     */
    override fun onSubmit(first: String, second: String) {
        activity.findViewById<TextView>(R.id.qqNum).text = "$first / $second"
        activity.findViewById<ImageView>(R.id.iv_qq).isSelected = true
        activity.setResult(Activity.RESULT_OK)
        activity.socialBean?.qq = first
        activity.socialBean?.qq_group = second
    }

    override fun onSingleSubmit(value: String) {
    }

}
