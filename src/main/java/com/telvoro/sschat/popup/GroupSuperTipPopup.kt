/*
 * Shows one of two tip layouts chosen by type. The btn button dismisses the popup and then
 * notifies the optional listener, while close only dismisses.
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

class GroupSuperTipPopup(context: Context, type: Int, listener: ConfirmListener?) :
    BasePopupWindow(context) {

    init {
        // Only 0 selects the join layout; any other value, such as 1 or -1, selects the tip
        // layout.
        val contentView = if (type == 0) R.layout.popup_group_super_join else R.layout.popup_group_super_tip
        setContentView(contentView)
        // The button is looked up with the maplib R id, so whichever layout is chosen must contain
        // a view with that id.
        findViewById<Button>(com.telvoro.maplib.R.id.btn).setOnClickListener {
            confirmAndDismiss(
                listener,
                it
            )
        }
        findViewById<Button>(R.id.close).setOnClickListener { dismissOnClick(it) }
    }

    private fun confirmAndDismiss(listener: ConfirmListener?, view: View) {
        // The popup is dismissed before the callback runs; with a null listener the click only
        // closes it.
        dismiss()
        listener?.onConfirm()
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    override fun onCreateShowAnimation(): Animation? {
        val animation = AnimationFactory.create()
        animation.setType(AnimationType.DEFAULT)
        return (animation as AnimationFactory.Builder).showAnimation
    }

    override fun onCreateDismissAnimation(): Animation? {
        val animation = AnimationFactory.create()
        animation.setType(AnimationType.DEFAULT)
        return (animation as AnimationFactory.Builder).dismissAnimation
    }

    interface ConfirmListener {
        fun onConfirm()
    }
}
