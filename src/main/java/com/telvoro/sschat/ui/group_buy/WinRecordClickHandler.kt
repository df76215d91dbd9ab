/*
 * AspectJ around-closure that, when run, hands the stored activity, clicked View and join point to
 * WinRecordActivity.handleTabClick and returns null.
 */
package com.telvoro.sschat.ui.group_buy

import android.view.View
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.lang.JoinPoint

class WinRecordClickHandler(args: Array<Any?>) : AroundClosure(args) {
    override fun run(values: Array<Any?>): Any? {
        val fields = state
        WinRecordActivity.handleTabClick(fields[0] as WinRecordActivity, fields[1] as View, fields[2] as JoinPoint)
        return null
    }
}
