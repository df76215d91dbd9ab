package com.telvoro.sschat.popup

import android.view.View
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.lang.JoinPoint

// Runs the popup's original method body with the arguments captured by the woven call.
open class DynamicFilterPopupAction(args: Array<Any?>) : AroundClosure(args) {
    override fun run(p: Array<Any?>): Any? {
        // Args must hold the popup, the clicked view and the join point, in that order; a
        // mismatched type throws.
        val (it, view, jp) = state
        DynamicFilterPopup.dynamicFilterPopup_handleClick_around(it as DynamicFilterPopup, view as View, jp as JoinPoint);
        return null
    }
}
