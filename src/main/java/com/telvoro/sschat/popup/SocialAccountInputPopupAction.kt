package com.telvoro.sschat.popup

import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.lang.JoinPoint

// Runs the popup's original method body with the arguments captured by the woven call.
open class SocialAccountInputPopupAction(args: Array<Any?>) : AroundClosure(args) {
    override fun run(p: Array<Any?>): Any? {
        // Args order is popup, url, account, listener, join point; each cast below throws
        // ClassCastException on a mismatch.
        val (it, url, account, listener, jp) = state
        it as SocialAccountInputPopup
        url as String
        account as String
        listener as SocialAccountInputPopup.CallBack
        jp as JoinPoint
        SocialAccountInputPopup.socialAccountInputPopup_submitImpl(it, url, account, listener, jp)

        return null
    }
}
