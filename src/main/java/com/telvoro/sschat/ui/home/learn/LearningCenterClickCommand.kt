package com.telvoro.sschat.ui.home.learn

import android.view.View
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.lang.JoinPoint

/**
 * state holds the activity, the clicked View and the JoinPoint, in that order; the casts need it.
 */
open class LearningCenterClickCommand(args: Array<Any>) : AroundClosure(args) {
    // Runs the woven handler with the arguments captured at construction, not the ones passed in.
    override fun run(args: Array<Any>): Any? {
        val state = this.state
        LearningCenterActivity.openSelectedList(state[0] as LearningCenterActivity, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
