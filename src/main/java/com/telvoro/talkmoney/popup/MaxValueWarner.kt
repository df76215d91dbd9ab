package com.telvoro.talkmoney.popup

import unnamed.MaxValueInputFilter
import unnamed.ToastUtil

/**
 * Shared listener that toasts the maximum passed to MaxValueInputFilter when input exceeds it.
 */
object MaxValueWarner: MaxValueInputFilter.OnMaxExceededListener {
    override fun onMaxExceeded(amount: Double) {
        ToastUtil.show("最大值不能大于$amount")
    }
}
