package com.telvoro.sschat.ui.group_buy

import unnamed.BoundCall
import unnamed.JoinPoint

/**
 * Runs GroupMainActivity.fetchIndex with the arguments captured at construction.
 */
class GroupMainActionHandler(args: Array<Any?>) : BoundCall(args) {
    override fun invoke(values: Array<Any?>): Any? {
        val fields = args
        // Uses the captured args, not invoke's values. Slots are activity and JoinPoint.
        GroupMainActivity.fetchIndex(fields[0] as GroupMainActivity, fields[1] as JoinPoint)
        return null
    }
}
