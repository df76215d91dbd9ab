package com.telvoro.sschat.ui.mine.goodnum

import android.view.View
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.lang.JoinPoint

/**
 * Bound array order is fixed: activity, view, intercept point; call's argument is ignored.
 */
class MyClickClosure(os: Array<Any>) : AroundClosure(os) {
    override fun run(os: Array<Any>): Any? {
        val args = state
        GoodNumMyActivity.onClickAroundBody(args[0] as GoodNumMyActivity, args[1] as View, args[2] as JoinPoint)
        return null
    }
}
