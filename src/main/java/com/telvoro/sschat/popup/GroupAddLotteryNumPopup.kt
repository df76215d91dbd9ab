/*
 * Shows a bottom-sliding dialog where the user picks a whole count, starting at 1, with plus and
 * minus buttons or by typing. It also shows a running total of that count times price. The input's
 * text watcher is where the total is recomputed, so the buttons only rewrite the text. Confirming
 * checks the count against couponCount, then closes without animation and hands the raw input text
 * to the listener; both dismiss overloads hide the keyboard first.
 */
package com.telvoro.sschat.popup

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import android.widget.TextView
import com.base.BaseActivity
import com.hjq.toast.ToastUtils
import com.telvoro.sschat.R
import java.math.BigDecimal
import java.math.RoundingMode
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationFactory.Builder
import unnamed.AroundClosure
import unnamed.InterpolatorType
import unnamed.KeyboardHelper
import unnamed.NumberParser
import unnamed.SlideDirection

class GroupAddLotteryNumPopup(
    context: BaseActivity,
    var couponCount: String?,
    price: Float,
    listener: OnCountConfirmedListener
) : BasePopupWindow(context), AroundClosure {

    interface OnCountConfirmedListener {
        fun onCountConfirmed(count: String)
    }

    /**
     * The first findViewById result is cached, so the first access must stay after setContentView
     * in init.
     */
    private val inputLazy: EditText by lazy { findViewById(R.id.input) as EditText }
    val input: EditText get() = inputLazy

    init {
        setContentView(R.layout.popup_group_add_lottery_num)
        n(true)

        val minus = findViewById<TextView>(R.id.minus)
        val add = findViewById<TextView>(R.id.add)
        val allPrice = findViewById<TextView>(R.id.all_price)
        val cancel = findViewById<TextView>(R.id.cancel)
        val confirm = findViewById<TextView>(R.id.confirm)

        // The field is set before the watcher is attached, so this write does not recompute the
        // total; the label below is filled from price directly.
        input.setText("1")
        input.setSelection(input.length())

        allPrice.setText("总价：${price}幸运券")
        add.setOnClickListener { increaseCount(it) }
        minus.setOnClickListener { decreaseCount(it) }
        cancel.setOnClickListener { onCancelClick(it) }
        confirm.setOnClickListener { onConfirmClick(listener, it) }
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
               // Empty text shows a total of 0 instead of being parsed. A value below 1 is
               // replaced with 1; that setText re-enters this method, which computes the total for
               // 1 before the outer call computes it again.
               if(input.text.length>0){
                   if(NumberParser.parseInt(input.text.toString())<1){
                       input.setText("1")
                       input.setSelection(input.length())
                   }
                   // Exact decimal math: price 1.5 and count 3 give 4.50, shown as 4.5.
                   // stripTrailingZeros alone would turn 60.00 into 6E+1, so toPlainString prints
                   // 60.
                   allPrice.text="总价：${BigDecimal(input.text.toString()).multiply(BigDecimal(price.toString())).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()}幸运券"
               }else{
                   allPrice.text="总价：0幸运券"
               }
            }

            override fun afterTextChanged(s: Editable) {}
        })


    }

    private fun increaseCount(view: View) {
        // Rewriting the text makes the watcher update the total; setSelection keeps the cursor at
        // the end.
        input.setText((NumberParser.parseInt(input.text.toString()) + 1).toString())
        input.setSelection(input.length())
    }
    private fun decreaseCount(view: View) {
        // Stops at 1, the same floor the watcher enforces.
        if(NumberParser.parseInt(input.text.toString())<=1) return
        input.setText((NumberParser.parseInt(input.text.toString()) - 1).toString())
        input.setSelection(input.length())
    }
    private fun onCancelClick(view: View) {
        dismiss()
    }
    private fun onConfirmClick(listener: OnCountConfirmedListener, view: View) {
        if(NumberParser.parseInt(input.text.toString())<1){
            ToastUtils.show("每次最少购买1次拼团次数")
            return
        }
        // Rejects the count when twice its value exceeds couponCount parsed as a float, so count 3
        // needs a couponCount of at least 6.
        if(NumberParser.parseInt(input.text.toString())*2>NumberParser.parseFloat(couponCount)){
            ToastUtils.show("幸运券不足")
            return
        }
        // Closes without the slide-out animation, then passes the text as typed rather than the
        // parsed number.
        dismiss(false)

        listener.onCountConfirmed(input.text.toString())
    }

    override fun onCreateShowAnimation(): Animation? {
        val factory = AnimationFactory.create() as AnimationFactory.Builder
        factory.setDirection(SlideDirection.FROM_BOTTOM)
        factory.setInterpolator(InterpolatorType.DECELERATE)
        return factory.getShowAnimation()
    }

    override fun onCreateDismissAnimation(): Animation? {
        val factory = AnimationFactory.create() as AnimationFactory.Builder
        factory.setDirection(SlideDirection.TO_BOTTOM)
        factory.setInterpolator(InterpolatorType.ACCELERATE)
        return factory.getDismissAnimation()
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
}
