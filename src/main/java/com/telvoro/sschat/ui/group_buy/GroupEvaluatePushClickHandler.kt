/*
 * AspectJ around-closure that, when run, passes the stored activity, clicked View and join point
 * from state to GroupEvaluatePushActivity.submitEvaluation and returns null.
 */
package com.telvoro.sschat.ui.group_buy

import android.view.View
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.lang.JoinPoint

class GroupEvaluatePushClickHandler(args: Array<Any?>) : AroundClosure(args) {
    override fun run(values: Array<Any?>): Any? {
        val fields = state
        GroupEvaluatePushActivity.submitEvaluation(fields[0] as GroupEvaluatePushActivity, fields[1] as View, fields[2] as JoinPoint)
        return null
    }
}
