package com.telvoro.talkmoney.popup

import unnamed.MaxValueInputFilter
import unnamed.ToastUtils

/**
 * Shared listener that toasts the maximum passed to MaxValueInputFilter when input exceeds it.
 */
object MaxValueWarner: MaxValueInputFilter.OnMaxExceededListener {
    override fun onMaxExceeded(amount: Double) {
        ToastUtils.show("最大值不能大于$amount")
    }
}
