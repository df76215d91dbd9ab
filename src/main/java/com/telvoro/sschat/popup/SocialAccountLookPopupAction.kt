package com.telvoro.sschat.popup

import unnamed.BoundCall
import unnamed.JoinPoint

// Runs the popup's original method body with the arguments captured by the woven call.
open class SocialAccountLookPopupAction(args: Array<Any?>) : BoundCall(args) {
    override fun ajc_around(p: Array<Any?>): Any? {
        // Args order is popup, url, join point; the casts below throw if any entry has another
        // type.
        val (it, url, jp) = args
        it as SocialAccountLookPopup
        url as String
        jp as JoinPoint
        SocialAccountLookPopup.socialAccountLookPopup_copyImpl(it, url, jp)
        return null
    }
}
