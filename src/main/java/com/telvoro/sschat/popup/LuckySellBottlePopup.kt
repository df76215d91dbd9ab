/*
 * Shows the filled and unfilled bottle counts and a sale price for the filled ones. Sell passes
 * the filled count to the listener and then dismisses, while exchange passes "0" and leaves the
 * popup open.
 */
package com.telvoro.sschat.popup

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
import unnamed.AnimationType
import unnamed.AroundClosure
import unnamed.KeyboardHelper
import unnamed.NumberParser

class LuckySellBottlePopup(
    context: BaseActivity,
    val bottleFillNum: String,
    private val bottleNoFillNum: String,
    private val maxBottlePrice: String,
    listener: SellListener
) : BasePopupWindow(context), AroundClosure {
    private val inputLazy = lazy { findViewById<EditText>(2131297139) }

    init {
        setContentView(R.layout.popup_lucky_sell_bottle)
        val value1 = findViewById<TextView>(R.id.value1)
        val value2 = findViewById<TextView>(R.id.value2)
        val price = findViewById<TextView>(com.telvoro.maplib.R.id.price)
        val sell = findViewById<TextView>(2131299241)
        val exchange = findViewById<TextView>(R.id.exchange)
        value1.setText("×" + bottleFillNum)
        // Price = filled count × maxBottlePrice, rounded HALF_UP to two decimals: "3" × "1.255" =
        // 3.765, shown as 3.77. BigDecimal(String) throws NumberFormatException on non-numeric
        // text.
        price.setText("售价: " + BigDecimal(bottleFillNum).multiply(BigDecimal(maxBottlePrice)).setScale(2, RoundingMode.HALF_UP) + "幸运券")
        value2.setText("×" + bottleNoFillNum)
        sell.setOnClickListener { sellBottle(listener, it) }
        exchange.setOnClickListener { exchangeBottles(listener, it) }
    }

    private fun sellBottle(listener: SellListener, view: View) {
        // A count that parses below 1 shows a toast, and the listener is not called.
        if (NumberParser.parseInt(bottleFillNum) < 1) {
            ToastUtils.show("暂无装满的幸运瓶可出售")
            return
        }
        // Unlike the buy popup, the callback runs before dismiss.
        listener.onSell(bottleFillNum)
        dismiss()
    }

    private fun exchangeBottles(listener: SellListener, view: View) {
        // The sell path only reports a count that parsed to at least 1, so the literal "0" lets
        // the listener tell an exchange apart; the popup stays open.
        listener.onSell("0")
    }

    interface SellListener {
        fun onSell(value: String)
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
     * AroundClosure hook, delegating to KeyboardHelper with this popup.
     */
    override fun hideKeyboard(view: View) {
        KeyboardHelper.hideKeyboard(this, view)
    }
}
