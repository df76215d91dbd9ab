package com.telvoro.sschat.popup

import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.lang.JoinPoint

// Runs the popup's original method body with the arguments captured by the woven call.
open class SocialAccountLookPopupAction(args: Array<Any?>) : AroundClosure(args) {
    override fun run(p: Array<Any?>): Any? {
        // Args order is popup, url, join point; the casts below throw if any entry has another
        // type.
        val (it, url, jp) = state
        it as SocialAccountLookPopup
        url as String
        jp as JoinPoint
        SocialAccountLookPopup.socialAccountLookPopup_copyImpl(it, url, jp)
        return null
    }
}
