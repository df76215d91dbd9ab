/*
 * Shows a popup for choosing how many empty bottles to sell and previews the points they convert
 * to. The quantity lives in one EditText. The plus and minus buttons and typing all change its
 * text, and a TextWatcher reacts to every change: it clamps the value to count and recomputes the
 * preview as quantity times integral_exchange. Confirm requires a quantity of at least 1,
 * dismisses without animation and passes the raw text to ConfirmListener. Every dismiss path goes
 * through dismiss(animate), which hides the keyboard for the input first.
 */
package com.telvoro.sschat.popup

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import android.widget.TextView
import com.base.BaseActivity
import com.hjq.toast.ToastUtils
import com.telvoro.sschat.R
import java.math.BigDecimal
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationType
import unnamed.KeyboardAware
import unnamed.NumberParser

/**
 * count is the number of bottles available and is the upper bound for the quantity.
 * integral_exchange is passed to BigDecimal(String), so it has to be a plain decimal string or
 * that constructor throws.
 */
class LuckySellNullBottlePopup(
    context: BaseActivity,
    var count: String?,
    var integral_exchange: String,
    listener: ConfirmListener
) : BasePopupWindow(context), KeyboardAware {
    interface ConfirmListener {
        fun onConfirm(num: String)
    }

    /**
     * Looked up lazily on first use, which happens in init after setContentView, so the view
     * already exists when findViewById runs.
     */
    val input : EditText by lazy {
        findViewById(R.id.edt_input) as EditText
    }

    init {
        setContentView(R.layout.popup_lucky_sell_null_bottle)
        p(true)
        n(true)
        val minus = findViewById<TextView>(R.id.minus)
        val add = findViewById<TextView>(R.id.add)
        val number = findViewById<TextView>(R.id.number)
        val cancel = findViewById<TextView>(R.id.cancel)
        val confirm = findViewById<TextView>(R.id.confirm)
        val temporary = findViewById<TextView>(R.id.temporary)
        number.text = "(共${count}个)"
        // The watcher is not attached yet, so these setText calls do not refresh the preview and
        // it is filled in here by hand. For count "5" and integral_exchange "10" the preview is 1
        // × 10 = 10; stripTrailingZeros followed by toPlainString shows "10" rather than "1E+1".
        if (NumberParser.parseInt(count) < 1) {
            input.setText("0")
            temporary.text = "兑换为：0积分"
        } else {
            input.setText("1")
            val bigDecimal = BigDecimal(input.text.toString()).multiply(BigDecimal(integral_exchange)).stripTrailingZeros()
            temporary.text = "兑换为：${bigDecimal.toPlainString()}积分"
        }
        // Keeps the cursor after the last digit.
        input.setSelection(input.length())
        add.setOnClickListener {
            onAddClick(it)
        }

        minus.setOnClickListener {
            onMinusClick(it)
        }

        cancel.setOnClickListener {
            onCancelClick(it)
        }

        confirm.setOnClickListener {
            onConfirmClick(listener,it)
        }
        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, changed: Int, after: Int) {
            }

            // Setting the text to count inside this callback calls it again. On that pass the
            // value equals count, so the clamp does not repeat and the preview is built from the
            // clamped value. Example: with count "5", typing "8" resets the text to "5".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, changed: Int) {
                if (NumberParser.parseInt(input.text.toString()) > NumberParser.parseInt(
                        count
                    )) {
                    input.setText(count)
                    input.setSelection(input.length())
                }
                // Empty text, such as after deleting every digit, shows a preview of 0 instead of
                // passing "" to BigDecimal.
                if (!TextUtils.isEmpty(input.text.toString())) {
                    val bigDecimal = BigDecimal(input.text.toString()).multiply(BigDecimal(integral_exchange))
                    temporary.text = "兑换为：${bigDecimal.stripTrailingZeros().toPlainString()}积分"
                }else{
                    temporary.text = "兑换为：0积分"
                }
            }

        })

    }

    private fun onAddClick(view: View?) {
        // Plus stops at count. Each change goes through setText, so the watcher updates the
        // preview.
        if (NumberParser.parseInt(input.text.toString()) >= NumberParser.parseInt(count)) {
            return
        }
        input.setText("${NumberParser.parseInt(input.text.toString()) + 1}")
        input.setSelection(input.length())
    }

    private fun onMinusClick(view: View?) {
        // Minus never goes below 0.
        if (NumberParser.parseInt(input.text.toString()) > 0) {
            input.setText("${NumberParser.parseInt(input.text.toString()) - 1}")
            input.setSelection(input.length())
        }
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    private fun onConfirmClick(listener:ConfirmListener,view: View?) {
        // At least one bottle must be sold. An empty or zero quantity shows a toast and returns
        // before dismiss and the listener run.
        if (NumberParser.parseDouble(input.text.toString()) < 1){
            ToastUtils.show("每次最少出售1空瓶子")
            return
        }
        // The listener gets the quantity as the raw input text, read after dismiss(false) has run.
        dismiss(false)
        listener.onConfirm(input.text.toString())
    }

    override fun dismiss() {
        dismiss(true)
    }

    /**
     * Both dismiss() and the confirm path's dismiss(false) end here, so the keyboard is hidden
     * whether or not the popup animates.
     */
    override fun dismiss(animate: Boolean) {
        hideKeyboard(input)
        super.dismiss(animate)
    }

    override fun onCreateShowAnimation(): Animation? = AnimationFactory.create().setType(AnimationType.DEFAULT).showAnimation
    override fun onCreateDismissAnimation(): Animation? = AnimationFactory.create().setType(AnimationType.DEFAULT).dismissAnimation

}
