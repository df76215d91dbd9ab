/*
 * Holds a GoodNumMainActivity and the clicked View in the closure state; run ignores its argument
 * and calls onClick with them.
 */
package com.telvoro.sschat.ui.mine.goodnum

import android.view.View
import org.aspectj.runtime.internal.AroundClosure

class MainClickClosure(os: Array<Any>) : AroundClosure(os) {
    override fun run(os: Array<Any>): Any? {
        val args = state
        (args[0] as GoodNumMainActivity).onClick(args[1] as View)
        return null
    }
}
