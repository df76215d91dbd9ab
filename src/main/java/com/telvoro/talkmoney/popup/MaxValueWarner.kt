package com.telvoro.talkmoney.popup

import unnamed.DecimalInputFilter
import unnamed.ToastUtils

/**
 * Shared listener that toasts the maximum passed to DecimalInputFilter when input exceeds it.
 */
object MaxValueWarner: DecimalInputFilter.OnMaxExceededListener {
    override fun onMaxExceeded(amount: Double) {
        ToastUtils.show("最大值不能大于$amount")
    }
}
