/*
 * Lets the user pick how many lucky bottles to buy, from 1 up to the ticket count, using a
 * SeekBar, +/- buttons and an EditText kept in sync. SeekBar progress is always the count minus
 * one. SeekBar changes rewrite the text, and text changes clamp to the maximum and move the
 * SeekBar, so +/- only need to move the SeekBar. Confirm checks the minimum, closes without
 * animation and hands the text to BuyListener, and every dismissal hides the keyboard first.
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
import com.hjq.toast.ToastUtils
import com.telvoro.sschat.R
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationType
import unnamed.AroundClosure
import unnamed.KeyboardHelper
import unnamed.NumberParser

class LuckyBuyBottlePopup(
    context: BaseActivity,
    private var bottleCount: String?,
    private var ticketCount: String?,
    listener: BuyListener
) : BasePopupWindow(context), AroundClosure {
    /**
     * Lazy, so findViewById runs on first access, which happens after setContentView in init.
     */
    private val inputLazy = lazy { findViewById<EditText>(2131297139) }
    val input: EditText by inputLazy

    init {
        // A null or empty ticketCount becomes "100", which then drives both the desc text and the
        // maximum.
        if (TextUtils.isEmpty(ticketCount)) {
            ticketCount = "100"
        }
        setContentView(R.layout.popup_lucky_buy_bottle)
        p(true)
        n(true)
        val minus = findViewById<TextView>(R.id.minus)
        val add = findViewById<TextView>(R.id.add)
        val seekBar = findViewById<SeekBar>(2131299232)
        val max = findViewById<TextView>(R.id.max)
        val min = findViewById<TextView>(R.id.min)
        val cancel = findViewById<TextView>(R.id.cancel)
        val confirm = findViewById<TextView>(2131296635)
        val desc = findViewById<TextView>(2131298697)
        desc.setText("您拥有" + ticketCount + "幸运券，" + bottleCount + "幸运瓶")
        min.setText(1.toString())
        // The parsed value is truncated by toInt, so a parsed 12.9 gives a maximum of 12.
        val maxCount = NumberParser.parseDouble(ticketCount).toInt()
        max.setText(maxCount.toString())
        // Progress 0..maxCount-1 maps to counts 1..maxCount, so 100 tickets give a SeekBar max of
        // 99.
        seekBar.setMax(maxCount - 1)
        input.setText(1.toString())
        input.setSelection(input.length())
        // Progress 0 matches the initial text "1".
        seekBar.setProgress(0)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Moving the cursor to the end after setText keeps further typing appending.
                input.setText((progress + 1).toString())
                input.setSelection(input.length())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(mSeekBar: SeekBar) {}
        })
        add.setOnClickListener { increaseCount(maxCount, seekBar, it) }
        minus.setOnClickListener { decreaseCount(1, seekBar, it) }
        cancel.setOnClickListener { closeOnClick(it) }
        confirm.setOnClickListener { confirmPurchase(1, listener, it) }
        input.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Typing 150 with a maximum of 100 rewrites the text to "100"; that setText
                // re-enters this watcher, which then only updates the progress.
                if (NumberParser.parseInt(input.text.toString()) > maxCount) {
                    input.setText(maxCount.toString())
                    input.setSelection(input.length())
                }
                // ProgressBar clamps out-of-range values, so typing "0" requests -1, leaves
                // progress at 0 and keeps the text "0".
                seekBar.setProgress(NumberParser.parseInt(input.text.toString()) - 1)
            }

            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    private fun increaseCount(maxCount: Int, seekBar: SeekBar, view: View) {
        // Bounds are checked on the text rather than the SeekBar; the progress change then fires
        // the listener, which rewrites the text.
        if (NumberParser.parseInt(input.text.toString()) >= maxCount) {
            return
        }
        seekBar.setProgress(seekBar.getProgress() + 1)
    }

    private fun decreaseCount(minCount: Int, seekBar: SeekBar, view: View) {
        // Symmetric with increaseCount: at a count of 1 the click does nothing.
        if (NumberParser.parseInt(input.text.toString()) <= minCount) {
            return
        }
        seekBar.setProgress(seekBar.getProgress() - 1)
    }

    private fun closeOnClick(view: View) {
        dismiss()
    }

    private fun confirmPurchase(minCount: Int, listener: BuyListener, view: View) {
        // Catches text below the minimum, such as a typed "0" that the clamped SeekBar never
        // rewrote.
        if (NumberParser.parseDouble(input.text.toString()) < minCount) {
            ToastUtils.show("每次最少购买" + minCount + "幸运瓶")
            return
        }
        dismiss(false)
        // The listener receives the raw text, read after the popup has started dismissing.
        listener.onBuy(input.text.toString())
    }

    /**
     * Routes the no-argument dismiss through the animated overload, so the keyboard is hidden on
     * every close path.
     */
    override fun dismiss() {
        dismiss(true)
    }

    // Hide the soft keyboard before the popup goes away
    override fun dismiss(animate: Boolean) {
        hideKeyboard(input)
        super.dismiss(animate)
    }

    interface BuyListener {
        fun onBuy(value: String)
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

    /**
     * AroundClosure hook, delegating to KeyboardHelper with this popup as the owner.
     */
    override fun hideKeyboard(view: View) {
        KeyboardHelper.hideKeyboard(this, view)
    }
}
