/*
 * Shows a dialog whose title carries the given participation count, with up to two option buttons
 * labelled from items. A tap dismisses the popup without animation and reports 0 for the first
 * button or 1 for the second.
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

class GroupDrawNumPopup(
    context: Context?,
    text: String?,
    items: List<String>?,
    listener: OnOptionSelectedListener
) : BasePopupWindow(context) {

    interface OnOptionSelectedListener {
        fun onOptionSelected(index: Int)
    }

    init {
        setContentView(R.layout.popup_group_draw_num)
        val title = findViewById<TextView>(R.id.tv_title)
        val content = findViewById<TextView>(R.id.msg)
        val option1 = findViewById<TextView>(R.id.btn1)
        val option2 = findViewById<TextView>(R.id.btn2)
        title.text = "可参与拼团次数：${text}"
        // A null or empty list hides both buttons, a single item hides the second, and any items
        // past the second are ignored.
        items?.run {
            if(items.isNotEmpty()){
                option1.setText(items[0])
            }else{
                option1.visibility = View.GONE
            }
            if(items.size>1){
                option2.setText(items[1])
            }else{
                option2.visibility = View.GONE
            }
        }?: run {
            option1.visibility = View.GONE
            option2.visibility = View.GONE
        }


        option1.setOnClickListener { onFirstOptionClick(listener,it) }
        option2.setOnClickListener { onSecondOptionClick(listener,it) }
    }

    private fun onFirstOptionClick(listener: OnOptionSelectedListener,view: View) {
        // The popup starts closing before the listener runs.
        dismiss(false)
        listener.onOptionSelected(0)
    }

    private fun onSecondOptionClick(listener: OnOptionSelectedListener,view: View) {
        dismiss(false)

        listener.onOptionSelected(1)
    }
    /**
     * Show and dismiss both use the default animation type.
     */
    override fun onCreateShowAnimation(): Animation? {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getShowAnimation()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getDismissAnimation()
    }
}
