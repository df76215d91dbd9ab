/*
 * AspectJ around-closure whose run reads the activity and join point from state and calls
 * GroupMainActivity.fetchIndex, always returning null.
 */
package com.telvoro.sschat.ui.group_buy

import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.lang.JoinPoint

class GroupMainActionHandler(args: Array<Any?>) : AroundClosure(args) {
    override fun run(values: Array<Any?>): Any? {
        val fields = state
        GroupMainActivity.fetchIndex(fields[0] as GroupMainActivity, fields[1] as JoinPoint)
        return null
    }
}
