/*
 * AspectJ around closure that takes the activity, the clicked view and the join point from state,
 * in that order. It forwards them to GroupBuyRecordActivity.dispatchClick and returns null.
 */
package com.telvoro.sschat.ui.group_buy

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class RecordClickInvoker(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        val `receiver` = state[0] as GroupBuyRecordActivity
        val view: View = state[1] as View
        val joinPoint = state[2] as JoinPoint
        GroupBuyRecordActivity.dispatchClick(receiver, view, joinPoint)

        return null
    }
}
