/*
 * AspectJ around-closure that, when run, hands the stored activity, clicked View and join point to
 * GroupMainActivity.handleClick and returns null.
 */
package com.telvoro.sschat.ui.group_buy

import android.view.View
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.lang.JoinPoint

class GroupMainClickHandler(args: Array<Any?>) : AroundClosure(args) {
    override fun run(values: Array<Any?>): Any? {
        val fields = state
        GroupMainActivity.handleClick(fields[0] as GroupMainActivity, fields[1] as View, fields[2] as JoinPoint)
        return null
    }
}
