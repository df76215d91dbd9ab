/*
 * Fills the Douyin row of SocialAccountActivity from a popup's single-value submit; the two-value
 * onSubmit is left to the interface's default.
 */
package com.telvoro.sschat.ui.mine

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.telvoro.sschat.R
import com.telvoro.sschat.popup.SocialAccountInputPopup

open class DouyinInputCallback(private val activity: SocialAccountActivity):SocialAccountInputPopup.CallBack{
    override fun onSubmit(first: String, second: String) {
        super.onSubmit(first, second)
    }

    /**
     * Selecting iv_dy is what onBackPressed checks before it lets the user leave. If socialBean is
     * null, only the views and the result change.
     */
    override fun onSingleSubmit(value: String) {
        activity.findViewById<TextView>(R.id.dyID).text = value
        activity.findViewById<ImageView>(R.id.iv_dy).isSelected = true
        activity.setResult(Activity.RESULT_OK)
        activity.socialBean?.douyin = value
    }


}
