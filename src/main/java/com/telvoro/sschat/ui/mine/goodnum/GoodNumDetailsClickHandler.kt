package com.telvoro.sschat.ui.mine.goodnum

import android.view.View
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.lang.JoinPoint

/**
 * Bound array order is fixed: activity, view, intercept point; call's argument is ignored.
 */
class GoodNumDetailsClickHandler(os: Array<Any>) : AroundClosure(os) {
    override fun run(os: Array<Any>): Any? {
        val args = state
        GoodNumDetailsActivity.onClickAroundBody(args[0] as GoodNumDetailsActivity, args[1] as View, args[2] as JoinPoint)
        return null
    }
}
