/*
 * Shows a result popup with a title, a message and up to two action buttons that report their
 * position to an OptionListener. Each text argument replaces the layout's text only when
 * non-empty, and each button is shown only when its text is given.
 */
package com.telvoro.sschat.popup

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telvoro.sschat.R
import razerdp.basepopup.BasePopupWindow

class SuccessPopup(context: Context?, title: String?, msg: String?, orderText: String?, homeText: String?, listener: OptionListener?) : BasePopupWindow(context) {
    private var iconView: ImageView
    /**
     * titleView and orderView are public, so callers can change them after construction, while the
     * icon and home views stay private.
     */
    val titleView: TextView
    val orderView: TextView
    private var homeView: TextView

    init {
        setContentView(R.layout.popup_success)
        iconView = findViewById(R.id.icon)
        titleView = findViewById(R.id.title)
        orderView = findViewById(R.id.tv_to_order)
        homeView = findViewById(R.id.tv_back_home)
        val orderMsgView: TextView = findViewById(R.id.msg)
        val closeView: ImageView = findViewById(R.id.back)
        closeView.setOnClickListener(View.OnClickListener { v -> dismiss() })
        // A null or empty title or message keeps whatever text the layout gives the view.
        if (!TextUtils.isEmpty(title)) {
            titleView.text = title
        }
        if (!TextUtils.isEmpty(msg)) {
            orderMsgView.text = msg
        }
        // A button with text is shown and, when tapped, dismisses the popup and reports 0 for the
        // order button or 1 for the home button. Without text the button is GONE and gets no
        // listener.
        if (!TextUtils.isEmpty(orderText)) {
            orderView.visibility = View.VISIBLE
            orderView.text = orderText
            orderView.setOnClickListener(View.OnClickListener { view ->
                dismiss()
                listener?.onOptionClick(0)
            })
        } else {
            orderView.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(homeText)) {
            homeView.visibility = View.VISIBLE
            homeView.text = homeText
            homeView.setOnClickListener(View.OnClickListener { view ->
                dismiss()
                listener?.onOptionClick(1)
            })
        } else {
            homeView.visibility = View.GONE
        }
    }

    interface OptionListener {
        fun onOptionClick(pos: Int)
    }
}
