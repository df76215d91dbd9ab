package com.telvoro.sschat.ui.group_buy

import unnamed.BoundCall
import unnamed.JoinPoint

/**
 * Runs GroupBuyDetailsActivity.loadDetail with the arguments captured at construction.
 */
class GroupBuyDetailsActionHandler(args: Array<Any?>) : BoundCall(args) {
    override fun invoke(values: Array<Any?>): Any? {
        val fields = args
        // Uses the captured args, not invoke's values. Slots are activity and JoinPoint.
        GroupBuyDetailsActivity.loadDetail(fields[0] as GroupBuyDetailsActivity, fields[1] as JoinPoint)
        return null
    }
}
