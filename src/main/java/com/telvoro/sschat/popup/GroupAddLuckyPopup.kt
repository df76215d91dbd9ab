/*
 * Lets the user pick an amount between a minimum and a maximum with a seek bar, plus and minus
 * buttons or by typing, then submits it through LuckyApi.joinGroup. The seek bar's progress holds
 * the chosen amount minus the minimum. The seek bar listener and the input watcher each rewrite
 * the other, which keeps the two in step. A successful join reports the amount to the listener and
 * closes the popup. checkGroupBuyEligibility can be called instead of showing the popup directly;
 * it opens a review prompt when the server reports a count above 0.
 */
package com.telvoro.sschat.popup

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.base.BaseActivity
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.group_buy.GroupMemberInfoBean
import com.telvoro.sschat.ui.group_buy.GroupBuyRecordActivity
import razerdp.basepopup.BasePopupWindow
import unnamed.ApiException
import unnamed.AnimationFactory
import unnamed.AnimationType
import unnamed.AroundClosure
import unnamed.HttpCallback
import unnamed.KeyboardHelper
import unnamed.LuckyApi
import unnamed.NumberParser
import unnamed.ToastUtils

class GroupAddLuckyPopup(
    context: BaseActivity,
    id: String,
    private var minCount: String?,
    private var maxCount: String?,
    listener: OnLuckyConfirmListener
) : BasePopupWindow(context), AroundClosure {

    fun interface OnLuckyConfirmListener {
        fun onConfirm(count: String)
    }

    private val inputLazy: EditText by lazy { findViewById(R.id.input) as EditText }
    val input: EditText get() = inputLazy

    init {
        setContentView(R.layout.popup_group_add)
        p(true)
        n(true)

        val minus = findViewById<TextView>(R.id.minus)
        val add = findViewById<TextView>(R.id.add)
        val seekBar = findViewById<SeekBar>(R.id.seek_bar)
        val maxView = findViewById<TextView>(R.id.max)
        val minView = findViewById<TextView>(R.id.min)
        val cancel = findViewById<TextView>(R.id.cancel)
        val confirm = findViewById<TextView>(R.id.confirm)

        // Empty bounds fall back to 1 and 100 before parsing.
        if(TextUtils.isEmpty(maxCount)) maxCount = "100"
        if(TextUtils.isEmpty(minCount)) minCount = "1"


        // These local ints shadow the string properties; parseFloat then toInt truncates, so "2.9"
        // becomes 2.
        val minCount = NumberParser.parseFloat(minCount).toInt()
        minView.text = "$minCount"
        val maxCount = NumberParser.parseFloat(maxCount).toInt()
        maxView.text = "$maxCount"
        // Progress runs from 0 to max minus min: with min 5 and max 20 the bar has 15 steps, and
        // progress 3 means 8.
        seekBar.max = maxCount - minCount

        input.setText("$minCount")
        input.setSelection(input.length())

        // Set before the listener is attached, so it does not rewrite the input, which already
        // shows the minimum.
        seekBar.progress = 0
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Runs for user drags and also for progress changes made by the buttons and the
                // watcher.
                input.setText("${progress + minCount}")
                input.setSelection(input.length())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        add.setOnClickListener { increaseProgress(maxCount.toInt(),seekBar,it) }
        minus.setOnClickListener { decreaseProgress(minCount.toInt(),seekBar,it) }
        cancel.setOnClickListener { onCancelClick(it) }
        confirm.setOnClickListener { onConfirmClick(minCount.toInt(), context,id, listener, it) }

        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // A typed value above the maximum is replaced with the maximum, which re-enters
                // this watcher. A value below the minimum gives a negative progress that the seek
                // bar clamps to 0. If the progress was already 0, no progress callback fires and
                // the low text stays, which is why confirm rechecks the minimum.
                if(NumberParser.parseInt(input.text.toString())>maxCount){
                    input.setText(maxCount.toString())
                    input.setSelection(input.length())
                }
                seekBar.progress = NumberParser.parseInt(input.text.toString()) - minCount

            }

            override fun afterTextChanged(s: Editable) {}
        })


    }

    private fun increaseProgress( maxCount: Int,seekBar: SeekBar, view: View) {
        // Changes the progress, not the text, so the seek bar listener writes the new amount into
        // the input.
        if (NumberParser.parseInt(input.text.toString()) >= maxCount) return
                seekBar.progress = seekBar.progress + 1
    }

    private fun decreaseProgress( minCount: Int,seekBar: SeekBar, view: View) {
        if (NumberParser.parseInt(input.text.toString()) <= minCount) return
        seekBar.progress = seekBar.progress - 1
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(minCount: Int, context:BaseActivity,id: String, listener: OnLuckyConfirmListener, view: View) {
        // Compares the parsed text against the minimum: with min 5 and input 3, the toast shows
        // and nothing is sent.
        if (NumberParser.parseFloat(input.text.toString()) < minCount) {
            com.hjq.toast.ToastUtils.show("每次最少增加" + minCount + "幸运券")
            return
        }
context.showLoadingDialog("")
        // The loading dialog is cleared on both outcomes. On success the listener gets the text
        // first, then dismiss hides the keyboard and closes the popup.
        LuckyApi.joinGroup(context ,id,input.text.toString(),object : HttpCallback<Any>(){
            override fun onError(e: ApiException) {
                ToastUtils.show(context,e.message)
                context.dismissLoadingDialog()
            }

            override fun onSuccess(data: Any) {
                context.dismissLoadingDialog()
                listener.onConfirm(input.text.toString())
                dismiss()            }

        })

    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getShowAnimation()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getDismissAnimation()
    }

    override fun dismiss() {
        dismiss(true)
    }

    override fun dismiss(anim: Boolean) {
        hideKeyboard(input)
        super.dismiss(anim)
    }

    override fun hideKeyboard(view: View) {
        KeyboardHelper.hideKeyboard(this, view)
    }

    fun showReviewRequiredPopup() {
        // Sure opens GroupBuyRecordActivity with 0; the cancel callback does nothing here.
        val popup= SureCancelPopup(context, object : SureCancelPopup.SureCancelListener{
            override fun onSure() {
                GroupBuyRecordActivity.launch(context,0)
            }

            override fun onCancel() {
            }

        })
        popup.setTitleText("请先完成产品评价")
        popup.setContentText("您有拼中的产品未进行评价，完成评价才能参与新的拼团")
        popup.setCancelText("关闭")
        popup.setSureText("去评价")
        popup.showPopupWindow()
    }

    fun checkGroupBuyEligibility() {
        (context as BaseActivity).showLoadingDialog("")
        // A count above 0 shows the review prompt in place of this popup; otherwise this popup is
        // shown. On error only the toast appears and neither popup opens.
        LuckyApi.getOrderComment(context as BaseActivity, object : HttpCallback<GroupMemberInfoBean>() {
            override fun onSuccess(groupMember: GroupMemberInfoBean) {
                (context as BaseActivity).dismissLoadingDialog()
                if (groupMember.getCount() > 0) {
                    showReviewRequiredPopup()
                }else{
                    showPopupWindow()

                }
            }

            override fun onError(e: ApiException) {
                ToastUtils.show(context, e.message)
                (context as BaseActivity).dismissLoadingDialog()
            }
        })
    }
}
