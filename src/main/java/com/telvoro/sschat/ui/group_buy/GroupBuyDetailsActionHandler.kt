/*
 * AspectJ around-closure whose run ignores its values argument and calls
 * GroupBuyDetailsActivity.loadDetail with the activity and join point held in its state.
 */
package com.telvoro.sschat.ui.group_buy

import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.lang.JoinPoint

class GroupBuyDetailsActionHandler(args: Array<Any?>) : AroundClosure(args) {
    override fun run(values: Array<Any?>): Any? {
        val fields = state
        GroupBuyDetailsActivity.loadDetail(fields[0] as GroupBuyDetailsActivity, fields[1] as JoinPoint)
        return null
    }
}
