package com.telvoro.sschat.ui.group_buy

import android.view.View
import unnamed.BoundCall
import unnamed.JoinPoint

/**
 * Runs GroupMainActivity.handleClick with the arguments captured at construction.
 */
class GroupMainClickHandler(args: Array<Any?>) : BoundCall(args) {
    override fun invoke(values: Array<Any?>): Any? {
        val fields = args
        // Uses the captured args, not invoke's values. Slots are activity, View, JoinPoint.
        GroupMainActivity.handleClick(fields[0] as GroupMainActivity, fields[1] as View, fields[2] as JoinPoint)
        return null
    }
}
